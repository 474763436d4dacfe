/*
 * Sends a heartbeat on a Netty channel once it has been idle for both reads and writes, in
 * response to IdleStateEvents raised by an IdleStateHandler earlier in the pipeline. The handler
 * holds no per-channel state, so one instance serves many channels.
 */
package com.cyvolor.distributionsystem.net.netty;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.util.CharsetUtil;

/**
 * 连接读写都空闲时发送心跳包
 */
@ChannelHandler.Sharable
public class ConnectorIdleStateTrigger extends ChannelInboundHandlerAdapter {

    /**
     * The buffer is unreleasable, so releasing it after a write does not free it. Each write sends
     * a duplicate with its own reader index, so the shared content is never consumed.
     */
    private static final ByteBuf HEARTBEAT_SEQUENCE = Unpooled.unreleasableBuffer(Unpooled.copiedBuffer("ping:{\"CompanyId\":15}", CharsetUtil.UTF_8));

    /**
     * 捕获的状态转换事件，不管是上线，离线，读写idle
     */
    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent event = (IdleStateEvent) evt;
            switch (event.state()) {
                // READER_IDLE and WRITER_IDLE events fall through the switch and are swallowed,
                // not passed down the pipeline.
                case ALL_IDLE:
                    ctx.writeAndFlush(HEARTBEAT_SEQUENCE.duplicate());
                    break;
            }
        } else {
            super.userEventTriggered(ctx, evt);
        }
    }
}
