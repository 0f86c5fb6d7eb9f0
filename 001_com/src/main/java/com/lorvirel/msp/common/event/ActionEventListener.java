package com.lorvirel.msp.common.event;

/**
 * 事件监听接口
 * 
 */
public interface ActionEventListener {

    /**
     * 事件执行
     * 
     * @param aActionEvent
     */
    public void actionPerformed(ActionEvent aActionEvent);

}
