/*
 * Opens one line-based TCP connection and keeps the calling thread blocked for its whole life.
 * connect builds a single-thread event loop, dials the configured host and port, waits until the
 * channel closes and then shuts the loop down. A failed connect schedules another attempt three
 * seconds later on a fresh thread. createBootstrap sets up the pipeline that feeds idle events and
 * decoded lines to NettyClientHandler, which handles reconnects after an established connection
 * drops.
 */
package com.cyvolor.distributionsystem.net.netty

import com.cyvolor.distributionsystem.utils.LogUtil

import io.netty.bootstrap.Bootstrap
import io.netty.channel.ChannelFuture
import io.netty.channel.ChannelInitializer
import io.netty.channel.ChannelOption
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.SocketChannel
import io.netty.channel.socket.nio.NioSocketChannel
import io.netty.handler.codec.LineBasedFrameDecoder
import io.netty.handler.codec.string.StringDecoder
import io.netty.handler.timeout.IdleStateHandler
import io.netty.util.concurrent.Future
import io.netty.util.concurrent.GenericFutureListener
import io.netty.util.concurrent.GlobalEventExecutor

import java.util.concurrent.TimeUnit

class TcpClient{
    /**
     * Host and port come from system properties when set and from the defaults otherwise; a
     * non-numeric port property makes toInt throw while the object is being constructed.
     */
    private val host = System.getProperty("app.nettyHost") ?: "203.0.113.10"
    private val port = System.getProperty("app.nettyPort")?.toInt() ?: 8670

    fun connect(){
        // Each connect call owns its own one-thread group, shut down in finally, so a retry always
        // starts with a new group.
        val group = NioEventLoopGroup(1)
        try {
            // connect().sync() throws if the connection fails, which lands in the Exception
            // branch; on success closeFuture().sync() blocks until the channel closes, so f is
            // already complete here.
            val f: ChannelFuture = createBootstrap(group).connect(host, port).sync().channel().closeFuture().sync()
            // Because f is already complete, this wait returns at once.
            f.awaitUninterruptibly(3000, TimeUnit.MILLISECONDS)
            if (!f.isCancelled) {
                if (!f.isSuccess){
                    f.cause().printStackTrace()
                }
            }
            // The listener on the completed future runs right away, and only a close future that
            // did not succeed schedules a reconnect.
            f.addListener(object :GenericFutureListener<Future<in Void?>>{
                override fun operationComplete(future: Future<in Void?>?) {
                    if (future!!.isSuccess){
                        LogUtil.d("start tcp client :"+host+" : "+port)
                    }else{
                        //重连
                        scheduleReconnect()
                    }
                }
            })

        } catch (e: InterruptedException) {
            // An interrupted wait ends this client with no reconnect.
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
            // Failed connects are retried here, while a drop after a successful connect is retried
            // by NettyClientHandler.channelInactive.
            scheduleReconnect()
        } finally {
            group.shutdownGracefully()
        }
    }

    private fun scheduleReconnect() {
        // After 3000 ms the attempt runs on a new thread, because connect blocks and would
        // otherwise tie up the global executor's thread.
        GlobalEventExecutor.INSTANCE.schedule(Runnable {
            LogUtil.d("try to reconnect")
            Thread { connect() }.start()
        }, 3000, TimeUnit.MILLISECONDS)
    }

    private fun createBootstrap(workerGroup: NioEventLoopGroup): Bootstrap {
        val b = Bootstrap()
        b.group(workerGroup)
        b.channel(NioSocketChannel::class.java)//一种异步的传输
        b.option(ChannelOption.SO_KEEPALIVE, true)//设置一些TCP参数
        b.handler(object : ChannelInitializer<SocketChannel>() {
            // Order matters: IdleStateHandler sees the raw traffic (reader 30 s, writer 20 s, all
            // 600 s), then bytes are split into lines, decoded to Strings and handed to
            // NettyClientHandler.
            public override fun initChannel(ch: SocketChannel) {
                // 心跳检测
                //解码和编码 应和服务端一致
                ch.pipeline().addLast("ping", IdleStateHandler(
                        30,
                        20,
                        600,
                        TimeUnit.SECONDS))
                // A line longer than 1048576 bytes fails decoding with an exception that reaches
                // NettyClientHandler.exceptionCaught, which closes the channel.
                ch.pipeline().addLast(LineBasedFrameDecoder(1048576))//行尾：1024*1024
                ch.pipeline().addLast(StringDecoder())//String解码
                ch.pipeline().addLast(NettyClientHandler())
            }
        })
        return b
    }
}
