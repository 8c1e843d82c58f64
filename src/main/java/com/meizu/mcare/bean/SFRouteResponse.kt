/*
 * Models a route query response as nested nullable properties: API-level code, message and ID wrap
 * a result with its own success flag and error fields, whose message data lists route events for
 * each mailNo.
 */
package com.meizu.mcare.bean

class SFRouteResponse {
    var apiResultCode: String? = null
    var apiErrorMsg: String? = null
    var apiResponseID: String? = null
    var apiResultData: ResultDataBean? = null

    class ResultDataBean {
        var success = false
        var errorMsg: String? = null
        var msgData: MSGBean? = null
        var errorCode: String? = null
    }

    class MSGBean {
        var routeResps: List<RouteResponseBean>? = null

    }

    class RouteResponseBean {
        var mailNo: String? = null
        var routes: List<RouteBean>? = null
    }

    class RouteBean {
        var opCode: String? = null
        var acceptTime: String? = null
        var acceptAddress: String? = null
        var remark: String? = null
    }
}
