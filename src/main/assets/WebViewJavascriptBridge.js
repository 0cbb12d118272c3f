// Page side of the app's WebView bridge (com.nortevio.jsbridge / jsx5bridge). BridgeUtil injects it
// with its line breaks and whole-line comments dropped, so every statement ends with a semicolon.
// A page message goes to the app as JSON in a "ytx_yy://" url; the app answers and calls in through
// WebViewJavascriptBridge._handleMessageFromNative(json).
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var handlers = {};
    var callbacks = {};
    var uniqueId = 1;
    var frame = document.createElement('iframe');
    frame.style.display = 'none';
    document.documentElement.appendChild(frame);
    function send(message) {
        frame.src = 'ytx_yy://' + encodeURIComponent(JSON.stringify(message));
    }
    function callHandler(handlerName, data, responseCallback) {
        var message = { handlerName: handlerName, data: data };
        if (responseCallback) {
            var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();
            callbacks[callbackId] = responseCallback;
            message.callbackId = callbackId;
        }
        send(message);
    }
    function registerHandler(handlerName, handler) {
        handlers[handlerName] = handler;
    }
    function _handleMessageFromNative(json) {
        var message = typeof json === 'string' ? JSON.parse(json) : json;
        if (message.responseId) {
            var callback = callbacks[message.responseId];
            delete callbacks[message.responseId];
            if (callback) {
                callback(message.responseData);
            }
            return;
        }
        var handler = handlers[message.handlerName];
        if (!handler) {
            return;
        }
        var callbackId = message.callbackId;
        handler(message.data, function (responseData) {
            if (callbackId) {
                send({ responseId: callbackId, responseData: responseData });
            }
        });
    }
    window.WebViewJavascriptBridge = {
        callHandler: callHandler,
        registerHandler: registerHandler,
        _handleMessageFromNative: _handleMessageFromNative
    };
    var event = document.createEvent('Events');
    event.initEvent('WebViewJavascriptBridgeReady');
    event.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(event);
})();
