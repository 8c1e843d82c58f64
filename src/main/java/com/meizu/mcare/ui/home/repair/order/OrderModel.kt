/*
 * Keeps two LiveData streams, one for repair application orders and one for delivery route
 * records. loadOrders fills the order stream from an HttpObserver subscription. queryRoute calls
 * searchRoutes and posts one ApiResult for every outcome: status 200 with routes, 0 for no route
 * entry, and -1 with a message for transport, business or parse failures.
 */
package com.meizu.mcare.ui.home.repair.order

import androidx.lifecycle.MutableLiveData

import cn.talmeno.library.common.utils.log.jlog.JLog

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meizu.mcare.base.BaseViewModel
import com.meizu.mcare.bean.Order
import com.meizu.mcare.bean.SFRouteResponse

import api.ApiClient

import model.ApiResult

import network.HttpObserver

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrderModel : BaseViewModel() {

    private val orderList = MutableLiveData<ApiResult<List<Order>>>()

    fun getOrderList(): MutableLiveData<ApiResult<List<Order>>> {
        return orderList
    }

    private val routeList = MutableLiveData<ApiResult<List<SFRouteResponse.RouteBean>>>()

    fun getRouteList(): MutableLiveData<ApiResult<List<SFRouteResponse.RouteBean>>> {
        return routeList
    }

    /**
     * Returns the stream at once while the value arrives later in onNext or onFailure, so every
     * call shares one LiveData and each answer replaces the last.
     */
    fun loadOrders(): MutableLiveData<ApiResult<List<Order>>> {
        subscribeWithResult(
            getService().getRepairList(0, 0),
            object : HttpObserver<ApiResult<List<Order>>>("repair-apply/list") {
                override fun onNext(listHttpResult: ApiResult<List<Order>>) {
                    getOrderList()?.value = listHttpResult
                }

                // Generics are erased, so this cast checks only ApiResult; observers get the
                // failure's status and message through the same stream.
                override fun onFailure(httpResult: ApiResult<*>) {
                    @Suppress("UNCHECKED_CAST")
                    getOrderList()?.value = httpResult as ApiResult<List<Order>>
                }
            }
        )
        return getOrderList()
    }

    fun queryRoute(
        partnerId: String,
        requestId: String,
        timestamp: Long,
        msgDigest: String,
        msgData: String
    ) {
        ApiClient.getInstance()
            .apiService
            .searchRoutes(
                partnerId,
                requestId,
                "EXP_RECE_SEARCH_ROUTES",
                timestamp,
                msgDigest,
                msgData
            )
            .enqueue(object : Callback<Any> {
                // A transport failure is logged and posted as status -1 with its message.
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    val message = t.message ?: t.toString()
                    JLog.e(message)
                    val failed = ApiResult<List<SFRouteResponse.RouteBean>>()
                    failed.setStatus(-1)
                    failed.setMessage(message)
                    getRouteList().postValue(failed)
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    // This local shadows the routeList field, so every branch below reaches the
                    // LiveData through getRouteList().
                    val routeList = ApiResult<List<SFRouteResponse.RouteBean>>()
                    try {
                        // The body is unwrapped step by step: apiResultData -> msgData -> routeResps[0].routes
                        val json = Gson().toJson(response.body())
                        // Re-serialising the body gives a JSONObject whatever object the converter
                        // built; a null body becomes the text null, which JSONObject rejects,
                        // sending it to the catch.
                        val resObj = JSONObject(json)
                        val apiResultCode = resObj.optString("apiResultCode", "")
                        if ("A1000" == apiResultCode) {
                            // Reading with optString and parsing again handles nested objects or
                            // JSON text alike; a missing apiResultData becomes {}, so errorCode is
                            // empty and the message ends up as "()".
                            val apiResultData = JSONObject(resObj.optString("apiResultData", "{}"))
                            val errorCode = apiResultData.optString("errorCode", "")
                            val errorMsg = apiResultData.optString("errorMsg", "")
                            if ("S0000" == errorCode) {
                                val msgData = apiResultData.optString("msgData", "{}")
                                val msgObj = JSONObject(msgData)
                                val routeResps = msgObj.optJSONArray("routeResps")
                                // Only the first routeResps entry is read; an absent or empty
                                // array gives status 0 with no data, which the route screen shows
                                // as empty.
                                if (routeResps != null && routeResps.length() >= 1) {
                                    val jsonRoutes =
                                        routeResps.getJSONObject(0).optString("routes", "[]")
                                    val routes = Gson().fromJson<List<SFRouteResponse.RouteBean>>(
                                        jsonRoutes,
                                        object :
                                            TypeToken<List<SFRouteResponse.RouteBean>>() {}.type
                                    )
                                    routeList?.setStatus(200)
                                    routeList?.setData(routes)
                                    getRouteList().postValue(routeList)
                                } else {
                                    routeList?.setStatus(0)
                                    getRouteList()?.postValue(routeList)
                                }
                            } else {
                                // The server text is kept, so errorMsg X with errorCode E gives
                                // the message X(E).
                                routeList.setStatus(-1)
                                routeList.setMessage("$errorMsg($errorCode)")
                                getRouteList().postValue(routeList)
                            }
                        } else {
                            routeList.setStatus(-1)
                            routeList.setMessage("获取订单信息失败($apiResultCode)")
                            getRouteList().postValue(routeList)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        routeList?.let {
                            it.setStatus(-1)
                            it.setMessage("解析异常")
                            getRouteList().postValue(it)
                        }
                    }
                }
            })
    }
}
