/*
 * Android Handler base that turns the result of an HTTP post into events. handleMessage reads
 * msg.arg1 as a status: 0 passes the response text in msg.obj to the subclass's handleContent, and
 * the HttpPostOp failure codes are mapped to error codes and sent as an ErrorEvent through the
 * EventsHandler singleton; other values are ignored. Each error helper sets the event on
 * EventsHandler before calling eventHandler, and that order is what lets the event be dispatched.
 */
package com.lorvirel.msp.common.handler;

import android.os.Handler;
import android.os.Message;

import com.lorvirel.msp.common.event.ErrorCode;
import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.http.HttpPostOp;

public abstract class BaseHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        EventsHandler eventshandler = EventsHandler.getIntance();

        // Only the connect-timeout status maps to the time-out code; the pool and socket timeouts,
        // host-connect, encoding and I/O failures all map to the no-network code. msg.obj is cast
        // to String, so senders must put a String or null there.
        switch (msg.arg1) {
            case 0:
                //成功接收到服务器回应
                handleContent((String) msg.obj, EventsHandler.getIntance());
                break;
            case HttpPostOp.STATUE_CONNECTION_POOL_TIMEOUT_EXCEPTION:
                handlerErrorEvent(eventshandler, ErrorCode.ERROR_CODE_NOT_NETWORK, (String) msg.obj);
                break;
            case HttpPostOp.STATUE_SOCKET_TIMEOUT_EXCEPTION:
                handlerErrorEvent(eventshandler, ErrorCode.ERROR_CODE_NOT_NETWORK, (String) msg.obj);
                break;
            case HttpPostOp.STATUE_HTTPHOST_CONNECT_EXCEPTION:
                handlerErrorEvent(eventshandler, ErrorCode.ERROR_CODE_NOT_NETWORK, (String) msg.obj);
                break;
            case HttpPostOp.STATUE_CONNECT_TIMEOUT_EXCEPTION:
                handlerErrorEvent(eventshandler, ErrorCode.ERROR_CODE_CONNECTION_TIME_OUT, (String) msg.obj);
                break;
            case HttpPostOp.STATUE_UNSUPPORTEDENCODING_EXCEPTION:
                handlerErrorEvent(eventshandler, ErrorCode.ERROR_CODE_NOT_NETWORK, (String) msg.obj);
                break;
            case HttpPostOp.STATUE_IOEXCEPTION:
                handlerErrorEvent(eventshandler, ErrorCode.ERROR_CODE_NOT_NETWORK, (String) msg.obj);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on this handler's thread with the raw response text and the shared EventsHandler.
     */
    public abstract void handleContent(String response, EventsHandler eventshandler);

    protected void handlerErrorEvent(EventsHandler eventsHandler, int errorEventType, String message) {
        ErrorEvent errorEvent = new ErrorEvent(errorEventType, null, message);
        eventsHandler.setActionEvent(errorEvent);
        eventsHandler.eventHandler();
    }
    
    protected void handlerErrorEvent(EventsHandler eventsHandler, int errorEventType, String message, int code) {
        ErrorEvent errorEvent = new ErrorEvent(errorEventType, message, code);
        eventsHandler.setActionEvent(errorEvent);
        eventsHandler.eventHandler();
    }


    protected void handlerErrorEvent(EventsHandler eventsHandler, int errorEventType, String message, String method) {
        ErrorEvent errorEvent = new ErrorEvent(errorEventType, message);
        eventsHandler.setActionEvent(errorEvent);
        eventsHandler.eventHandler();
    }

    /**
     * Passes a null message, so the event carries only its type and code.
     */
    protected void handlerErrorEvent(EventsHandler eventsHandler, int errorEventType, int code) {
        handlerErrorEvent(eventsHandler, errorEventType, null, code);
    }

}
