/*
 * Last handler in the pipeline built by TcpClient, it ties the channel's lifecycle to the shared
 * NettyHandler. On activation it publishes the context so writeToServer can send, and it invokes
 * the function registered under VehiclesFragment.onNettyConnect. On deactivation it clears the
 * context and, after a pause on a separate thread, starts a fresh TcpClient unless the user has
 * been logged out. Writer-idle events drive a throttled ping through NettyHandler, and errors only
 * close the channel so that the inactive path handles recovery.
 */
package com.cyvolor.distributionsystem.net.netty

import android.annotation.SuppressLint
import android.os.SystemClock

import com.cyvolor.distributionsystem.MyApplication
import com.cyvolor.distributionsystem.ui.fragment.VehiclesFragment
import com.cyvolor.distributionsystem.ui.fragment.manager.FunctionManager
import com.cyvolor.distributionsystem.utils.LogUtil

import io.netty.channel.ChannelHandlerContext
import io.netty.channel.SimpleChannelInboundHandler
import io.netty.handler.timeout.IdleState
import io.netty.handler.timeout.IdleStateEvent
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class NettyClientHandler : SimpleChannelInboundHandler<Any>() {
    companion object {
        /**
         * This is the minimum gap in milliseconds between pings. With the 20-second writer idle
         * set in TcpClient, the event at 20 s pings, the one at 40 s is skipped (20000 < 30000)
         * and the one at 60 s pings, so pings go out about every 40 seconds.
         */
        var MIN_CLICK_DELAY_TIME = 30000  //心跳检测间隔
            private set
    }
    var disposable: Disposable?=null
    /**
     * This is the wall-clock time of the last ping, and starting it at 0 makes the first
     * writer-idle event always send one.
     */
    private var lastClickTime: Long = 0

//  client接收到server端的消息，会调用channelRead0方法，然后触发后续Handler
    @SuppressLint("CheckResult")
    override fun channelRead0(channelHandlerContext: ChannelHandlerContext, baseMsg: Any) {
    }

    override fun userEventTriggered(ctx: ChannelHandlerContext, evt: Any) {
        // Only idle events are handled here, and other user events are not passed on down the
        // pipeline.
        if (null != evt && evt is IdleStateEvent) {
            val state = evt.state() ?: return
            when(state) {
                IdleState.READER_IDLE -> {
                }
                IdleState.WRITER_IDLE -> if (System.currentTimeMillis() - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = System.currentTimeMillis()
                    // The ping goes through writeToServer, so it is encrypted and
                    // newline-terminated like other messages, and with no context set it starts a
                    // client instead of sending.
                    NettyHandler.instance.writeToServer("ping:{\"CompanyId\":15}")
                    LogUtil.d("NettyClient--send ping to server----------")
                }
                IdleState.ALL_IDLE -> {}
            }
        }
    }

    override fun channelInactive(ctx: ChannelHandlerContext) {
        super.channelInactive(ctx)
        //当Channel与服务器端断开的时候，等待后再次连接服务器（已退出登录则不重连）
        NettyHandler.instance.handler = null
        // Clearing the shared context above makes writeToServer start a new client instead of
        // writing to this closed channel.
        ctx.close()
        // The wait and the reconnect run on their own thread, off the channel's event loop.
        Thread {
            SystemClock.sleep(2000)
            // isLoginOut is read only after the 2000 ms wait, so a logout flagged during the wait
            // still prevents the reconnect.
            val myApplication = MyApplication.mApplication
            if (!myApplication.isLoginOut){
                LogUtil.d("NettyClient--重连了。---------")
                val tcpClient = TcpClient()
                // connect() blocks this thread until the new channel closes.
                tcpClient.connect()
            }
        }.start()
    }

    //接收服务器，通道连接成功
    override fun channelActive(ctx: ChannelHandlerContext) {
        super.channelActive(ctx)
        LogUtil.d("NettyClient,连接成功")
        // Publishing the context lets NettyHandler.writeToServer send on this channel from any
        // thread.
        NettyHandler.instance.handler = ctx
        FunctionManager.getInstance().invokeFunc(VehiclesFragment.onNettyConnect)
    }

    //处理异常
    override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
        super.exceptionCaught(ctx, cause)
        LogUtil.d("NettyClient--出现异常了。。。。。。。。。。。。。")
        // Closing the channel leaves the reconnect to channelInactive.
        ctx.close()
        cause.printStackTrace()
    }
}
