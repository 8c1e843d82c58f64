package com.meizu.feedbacksdk.help.entity;

import com.meizu.feedbacksdk.help.entity.subscribe.Blockable;

/**
 * An item of a block grid: its data, and the block view class that shows it.
 */
public abstract class AbsBlockItem<T> implements Blockable {
    private final T data;

    public AbsBlockItem(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
