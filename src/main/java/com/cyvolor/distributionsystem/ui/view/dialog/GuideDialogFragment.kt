/*
 * Shows a full-screen, swipeable guide inside a dialog. onCreateView builds a pager whose adapter
 * starts with only a home page. Each of the home page's three role buttons replaces the pages with
 * a new home page plus two pages for that role, then moves one page forward. The fragment is the
 * click listener for every button on every page, so onClick routes by view id: next buttons
 * advance the pager and close buttons dismiss it.
 */
package com.cyvolor.distributionsystem.ui.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.app.DialogFragment
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.ui.view.CustomViewPager

class GuideDialogFragment : DialogFragment(), View.OnClickListener {

    override fun onResume() {
        super.onResume()
        //当大小被写为 wrap_content 时窗口就只会小小的一块，我们可以在 OnResume 方法中改变它的窗口大小
        val win = dialog.window
        val params = win?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigning the attributes back tells the window about the change, so it lays out again at
        // full size.
        win?.attributes = params
    }

    private var viewPager: ViewPager? = null
    private var guidePagerAdapter: GuidePagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))//使布局填充屏幕
        // The pager is created in code rather than inflated, and it is returned as the dialog's
        // whole content view.
        viewPager = CustomViewPager(context)
        // Constructing the adapter already inflates the home page, because its list starts with
        // getHomeGuideView().
        guidePagerAdapter = GuidePagerAdapter()
        viewPager?.adapter = guidePagerAdapter
        return viewPager
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCloseHome, R.id.btnCloseDriverFirst, R.id.btnCloseDriverSecond,
            R.id.btnCloseManagerSecond, R.id.btnCloseDispatchSecond, R.id.btnCloseManagerFirst,
            R.id.btnCloseDispatchFirst -> dismiss()
            // Example: on the home page (item 0), tapping the manager button installs [new home,
            // manager first, manager second]. The old home view is not in that list, so the pager
            // rebuilds page 0, and toNext then moves to item 1, the manager's first page.
            R.id.btnManager -> {
                guidePagerAdapter?.setNewData(listOf(getHomeGuideView(), getManagerFirstView()
                        , getManagerSecondView()))
                toNext()
            }
            R.id.btnNextManager, R.id.btnDispatchNext, R.id.btnNextDriver -> toNext()
            R.id.btnDispatch -> {
                guidePagerAdapter?.setNewData(listOf(getHomeGuideView(), getDispatchFirstView()
                        , getDispatchSecondView()))
                toNext()
            }
            R.id.btnDriver -> {
                guidePagerAdapter?.setNewData(listOf(getHomeGuideView(), getDriverFirstView(), getDriverSecondView()))
                toNext()
            }
            else -> {
            }
        }
    }

    /**
     * Incrementing goes through the currentItem setter, so the pager itself performs the page
     * change.
     */
    private fun toNext() {
        viewPager?.apply {
            currentItem++
        }
    }

    /**
     * Each page builder inflates a fresh view and registers this fragment on its buttons. A role's
     * first page also wires a next button; its second page has only a close button.
     */
    private fun getDriverFirstView(): View {
        val view = inflate(R.layout.view_guide_driver_first)
        val btClose: Button = view.findViewById(R.id.btnCloseDriverFirst)
        val btnNext: Button = view.findViewById(R.id.btnNextDriver)
        btClose.setOnClickListener(this)
        btnNext.setOnClickListener(this)
        return view
    }

    private fun getDriverSecondView(): View {
        val view = inflate(R.layout.view_guide_driver_second)
        val btClose: Button = view.findViewById(R.id.btnCloseDriverSecond)
        btClose.setOnClickListener(this)
        return view
    }

    private fun getDispatchFirstView(): View {
        val view = inflate(R.layout.view_guide_dispatch_first)
        val btClose: Button = view.findViewById(R.id.btnCloseDispatchFirst)
        val btnNext: Button = view.findViewById(R.id.btnDispatchNext)
        btClose.setOnClickListener(this)
        btnNext.setOnClickListener(this)
        return view
    }

    private fun getDispatchSecondView(): View {
        val view = inflate(R.layout.view_guide_dispatch_second)
        val btClose: Button = view.findViewById(R.id.btnCloseDispatchSecond)
        btClose.setOnClickListener(this)
        return view
    }

    private fun getManagerFirstView(): View {
        val view = inflate(R.layout.view_guide_manager_one)
        val btClose: Button = view.findViewById(R.id.btnCloseManagerFirst)
        val btnNext: Button = view.findViewById(R.id.btnNextManager)
        btClose.setOnClickListener(this)
        btnNext.setOnClickListener(this)
        return view
    }

    private fun getManagerSecondView(): View {
        val view = inflate(R.layout.view_guide_manager_second)
        val btClose: Button = view.findViewById(R.id.btnCloseManagerSecond)
        btClose.setOnClickListener(this)
        return view
    }

    /**
     * Every call builds a new instance, so a freshly installed page list never contains the view
     * currently shown.
     */
    fun getHomeGuideView(): View {
        val view = inflate(R.layout.dialog_guide)
        val btClose: Button = view.findViewById(R.id.btnCloseHome)
        val btnManager: Button = view.findViewById(R.id.btnManager)
        val btnDispatch: Button = view.findViewById(R.id.btnDispatch)
        val btnDriver: Button = view.findViewById(R.id.btnDriver)

        btnManager.setOnClickListener(this)
        btnDispatch.setOnClickListener(this)
        btnDriver.setOnClickListener(this)
        btClose.setOnClickListener(this)

        return view
    }

    /**
     * With a null parent, the layout root's own layout parameters are dropped, and the pager
     * supplies its own when it adds the page.
     */
    fun inflate(@LayoutRes layoutRes: Int): View {
        return LayoutInflater.from(context).inflate(layoutRes, null)
    }

    inner class GuidePagerAdapter : PagerAdapter() {
        var datas: List<View>? = arrayListOf(getHomeGuideView())

        fun setNewData(datas: List<View>) {
            this.datas = datas
            notifyDataSetChanged()
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getCount() = datas!!.size

        /**
         * A view still in the list keeps its new index. A view no longer in it, such as the
         * replaced home page, gets POSITION_NONE, so the pager destroys that view and instantiates
         * the page from the new list.
         */
        override fun getItemPosition(obj: Any): Int {
            val index = datas?.indexOf(obj) ?: -1
            return if (index >= 0) index else PagerAdapter.POSITION_NONE
        }

        /**
         * The page view is added to the pager and returned as its own key, which is why
         * isViewFromObject can compare the two directly.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(datas?.get(position))
            return datas!![position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

}
