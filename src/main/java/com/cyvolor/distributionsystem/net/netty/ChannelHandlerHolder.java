package com.cyvolor.distributionsystem.net.netty;

import io.netty.channel.ChannelHandler;

/**
 * 提供 ChannelHandler[] 的接口，方便使用者返回自己的 ChannelHandler 数组
 */
public interface ChannelHandlerHolder {

    /**
     * Handlers not marked Sharable must not be returned for more than one channel.
     */
    ChannelHandler[] handlers();
}
