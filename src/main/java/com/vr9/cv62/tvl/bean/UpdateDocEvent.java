package com.vr9.cv62.tvl.bean;

public class UpdateDocEvent {
    /** true: the document list changed; false: the VIP state changed. */
    public boolean needEvent;

    public UpdateDocEvent(boolean needEvent) {
        this.needEvent = needEvent;
    }
}
