/*
 * Builds vertical TranslateAnimation objects whose distances are fractions of the animated view's
 * own height, with X fixed at 0. Two 2000 ms animations move a view between 20% and 100% of its
 * height below its laid-out place. Two 500 ms animations move it between its place and a
 * caller-given offset.
 */
package com.cyvolor.distributionsystem.utils

import android.view.animation.Animation
import android.view.animation.TranslateAnimation

class AnimationUtil {

    companion object {
        /**
         * 移动到底部
         */
        fun moveToViewBottom() : TranslateAnimation {
            // Y runs from 0.2 to 1.0 of the view's height, so a 100 px tall view slides from 20 px
            // to 100 px below its laid-out position.
            var mHiddenAction = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0.2f,
                    Animation.RELATIVE_TO_SELF,
                    1f);

            mHiddenAction.duration = 2000;

            return mHiddenAction;
        }

        /**
         * 从底部出现
         */
        fun moveToViewLocation() : TranslateAnimation {
            // This is the reverse of moveToViewBottom: Y goes from 1.0 back to 0.2, so the view
            // stops 20% below its place, not at it.
            var mHiddenAction = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    1f,
                    Animation.RELATIVE_TO_SELF,
                    0.2f);

            mHiddenAction.duration = 2000;

            return mHiddenAction;
        }

        /**
         * 从原位置移动到 toY（startY 未使用）
         */
        fun upMoveToView(startY: Float,toY:Float) : TranslateAnimation {
            // toY is a fraction of the view's height. For example, -0.5 lifts a 200 px view by 100
            // px, and positive values move it down.
            var mHiddenAction = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    toY);

            mHiddenAction.duration = 500;

            return mHiddenAction;
        }

        /**
         * 从 toY 移回原位置
         */
        fun downMoveToView(toY: Float) : TranslateAnimation {
            var mHiddenAction = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    toY,
                    Animation.RELATIVE_TO_SELF,
                    0f);

            mHiddenAction.duration = 500;

            return mHiddenAction;
        }
    }
}
