/*
 * Shows delivery route records for the tracking number in the ORDER extra. onInitReady starts
 * observing OrderModel's route stream before requestRoute sends the signed query, and each posted
 * result becomes content, an empty state or a retry error.
 */
package com.meizu.mcare.ui.home.repair.order.detail

import android.os.Bundle
import android.util.Base64

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.meizu.mcare.R
import com.meizu.mcare.databinding.ActivityDistributionRouteBinding
import com.meizu.mcare.ui.base.StateActivity
import com.meizu.mcare.ui.home.repair.order.DistributionRouteAdapter
import com.meizu.mcare.ui.home.repair.order.OrderModel

import java.net.URLEncoder
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.UUID

open class DistributionRouteActivity : StateActivity() {

    private lateinit var binding: ActivityDistributionRouteBinding

    private val viewModel by viewModels<OrderModel>()

    private var routeAdapter = DistributionRouteAdapter()

    override fun getLayoutResId(): Int = R.layout.activity_distribution_route

    override fun getToolBarTitle(): String = getString(R.string.title_distribution_route)

    override fun onInitReady(savedInstanceState: Bundle?) {
        binding = dataBinding as ActivityDistributionRouteBinding
        val order = intent.getStringExtra("ORDER")
        binding.textView.text = "顺丰快递：${order}"
        binding.recyclerView.layoutManager = LinearLayoutManager(applicationContext)
        binding.recyclerView.adapter = routeAdapter
        // Success with records shows them reversed; success without records or status 0 shows the
        // empty state; anything else, a null result included, shows the message or a fallback with
        // retry.
        viewModel.getRouteList().observe(this) { result ->
            if (result?.isSuccess() == true) {
                if (!result.data.isNullOrEmpty()) {
                    showContent()
                    routeAdapter.a0(result.data?.reversed())
                } else {
                    showError(getString(R.string.list_empty), "assets://ic_empty_pay.pag")
                }
            } else if ((result?.status ?: -1) == 0) {
                showError(
                    getString(R.string.list_empty), "assets://ic_empty_pay.pag"
                )
            } else {
                showErrorWithRetry(result?.message ?: "数据获取失败")
            }
        }
        showProgress()
        // A missing extra becomes an empty tracking number, so the request still goes out and its
        // result decides the screen.
        requestRoute(order?: "")
    }

    /**
     * The same timestamp feeds both the digest and queryRoute, so the signed text matches what is
     * sent; each call uses a fresh UUID as the request id.
     */
    private fun requestRoute(orderNo: String) {
        val timestamp = System.currentTimeMillis()
        val msgData = Gson().toJson(JsonObject().apply {
            addProperty("language", "zh-CN")
            addProperty("trackingType", 1)
            addProperty("trackingNumber", orderNo)
            addProperty("methodType", 1)
        })
        // msgDigest = Base64(MD5(urlEncode(msgData + timestamp + checkWord)))
        val digestBody =
            URLEncoder.encode(msgData + timestamp + "YOUR_SF_CHECK_WORD", "UTF-8")
        val messageDigest = MessageDigest.getInstance("MD5")
        // URL encoding leaves only ASCII, so the default charset gives the same bytes as UTF-8;
        // NO_WRAP keeps the Base64 digest on one line.
        val digestBytes = messageDigest.digest(digestBody.toByteArray(Charset.defaultCharset()))
        val msgDigest = Base64.encodeToString(digestBytes, Base64.NO_WRAP)
        viewModel.queryRoute(
            "YOUR_SF_PARTNER_ID", UUID.randomUUID().toString(), timestamp, msgDigest, msgData
        )
    }
}
