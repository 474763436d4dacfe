/*
 * Process-wide entry point for sending messages over the TCP connection. Its single lazily created
 * instance holds the channel context that NettyClientHandler sets on connect and clears on
 * disconnect. When a context exists, writeToServer sends each message as one encrypted,
 * newline-terminated line of UTF-8 bytes; otherwise it asks startNettyClient to build and connect
 * a TcpClient on an RxJava io thread. The companion's disposable tracks that start, so repeated
 * writes while disconnected start no new client while one is pending.
 */
package com.cyvolor.distributionsystem.net.netty

import android.annotation.SuppressLint

import com.cyvolor.distributionsystem.utils.EncryptUtil

import io.netty.buffer.ByteBuf
import io.netty.buffer.Unpooled
import io.netty.channel.ChannelHandlerContext
import io.netty.util.CharsetUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlin.LazyThreadSafetyMode

class NettyHandler {
    /**
     * This is non-null only while a channel is active, and its value decides whether writeToServer
     * sends or starts a client.
     */
    var handler: ChannelHandlerContext?=null
    private val encrypt = true

    companion object {
        private var disposable:Disposable?=null
        /**
         * Synchronized lazy init gives the socket threads and all callers the same instance.
         */
        val instance: NettyHandler by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            NettyHandler()
        }

        @SuppressLint("CheckResult")
        fun startNettyClient(){
            // A still-active earlier start is disposed before a new one replaces it.
            if (disposable!=null&&!disposable!!.isDisposed){
                disposable!!.dispose()
            }
            // The client is built and connected on an io thread, off the caller's thread.
            disposable = Observable.just(1).observeOn(Schedulers.io())
                    .subscribe{
                        // connect() blocks the io thread until that client's channel closes, and
                        // only then does the subscription complete and report itself disposed.
                        val tcpClient = TcpClient()
                        tcpClient.connect()
                    }
        }
    }

    @Throws(Exception::class)
    fun writeToServer(json: String) {
        // With no connected context the message is neither sent nor queued; only a new client
        // start is triggered, unless one is still pending.
        if (handler == null) {
            if (disposable!=null&&disposable!!.isDisposed){
                disposable!!.dispose()
            }
            // A start therefore counts as pending from startNettyClient until its connect()
            // returns.
            if (disposable==null||disposable!!.isDisposed){
                startNettyClient()
            }
        }else{
            if (encrypt){
                // The newline is added after encryption, so each encrypted message ends in a plain
                // line delimiter.
                handler?.writeAndFlush(json2ByteBuf(EncryptUtil.encrypt(json) + '\n'))
            }else{
                handler?.writeAndFlush(json2ByteBuf("$json\n"))
            }
        }
    }

    private fun json2ByteBuf(json: String): ByteBuf {
        // wrappedBuffer wraps the byte array without copying it.
        val data = json.toByteArray(CharsetUtil.UTF_8)
        return Unpooled.wrappedBuffer(data)
    }
}
