/*
 * Binds each SF route event to a list row. A fixed lookup turns the op code into a status text,
 * and the address and remark fill the content line. The time is appended after the status and
 * given its own 11dp, non-bold style. Row position decides the colours: the first row is orange
 * and every other row is grey, so the order of the list passed to the adapter decides which event
 * stands out.
 */
package com.meizu.mcare.ui.home.repair.order

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.meizu.mcare.R
import com.meizu.mcare.bean.SFRouteResponse

import app.util.ScreenUtils

/**
 * Rows use item_distribution_route, and items may be null; convert treats every missing field as
 * empty text.
 */
class DistributionRouteAdapter :
    BaseQuickAdapter<SFRouteResponse.RouteBean?, BaseViewHolder?>(R.layout.item_distribution_route) {
    // Maps an SF Express route opCode to its status description.
    private fun getRouteCode(opCode: String?): String {
        // A null op code gets the same text as the else branch, so callers never receive null.
        if (null == opCode) {
            return "派件异常"
        }
        // Matching is an exact string comparison, so a padded or zero-prefixed code such as "034"
        // falls to the else text. The codes 850 and 851 share one description.
        when (opCode) {
            "34" -> return "滞留件出仓"
            "10" -> return "办事处发车/中转发车/海关发车/机场发货"
            "11" -> return "办事处到车/中转到车/海关到车/机场提货"
            "14" -> return "货件已放行"
            "15" -> return "海关查验"
            "16" -> return "正式报关待申报"
            "17" -> return "海关待查"
            "18" -> return "海关扣件"
            "30" -> return "快件在已装车,准备发往集散中心"
            "31" -> return "快件到达 集散中心"
            "36" -> return "封车操作"
            "41" -> return "交收件联(二程接驳收件)"
            "43" -> return "收件入仓"
            "44" -> return "我们正在为您的快件分配最合适的快递员，请您稍等"
            "46" -> return "二程接驳收件"
            "47" -> return "二程接驳派件"
            "50" -> return "已收件"
            "51" -> return "一票多件的子件"
            "54" -> return "上门收件"
            "64" -> return "晨配转出"
            "65" -> return "晨配转入"
            "66" -> return "中转批量滞留"
            "70" -> return "派件不成功"
            "72" -> return "标记异常"
            "77" -> return "中转滞留"
            "80" -> return "已签收,感谢使用顺丰,期待再次为您服务"
            "84" -> return "重量复核"
            "86" -> return "晨配装车"
            "87" -> return "晨配卸车"
            "88" -> return "外资航空起飞"
            "89" -> return "外资航空落地"
            "96" -> return "整车发货"
            "97" -> return "整车签收"
            "98" -> return "代理路由"
            "99" -> return "应客户要求,快件正在转寄中"
            "105" -> return "航空起飞"
            "106" -> return "航空落地"
            "405" -> return "船舶离港"
            "122" -> return "加时区域派件出仓"
            "406" -> return "船舶到港"
            "123" -> return "快件正送往顺丰店/站"
            "125" -> return "快递员派件至丰巢"
            "126" -> return "快递员取消派件将快件取出丰巢"
            "127" -> return "寄件客户将快件放至丰巢"
            "570" -> return "铁路发车"
            "130" -> return "快件到达顺丰店/站"
            "571" -> return "铁路到车"
            "131" -> return "快递员从丰巢收件失败"
            "136" -> return "落地配装车"
            "137" -> return "落地配卸车"
            "147" -> return "整车在途"
            "186" -> return "KC装车"
            "187" -> return "KC卸车"
            "188" -> return "KC揽收"
            "189" -> return "KC快件交接"
            "190" -> return "无人车发车"
            "204" -> return "派件责任交接"
            "208" -> return "代理交接"
            "211" -> return "星管家派件交接"
            "212" -> return "星管家派送"
            "214" -> return "星管家收件"
            "215" -> return "星管家退件给客户"
            "302" -> return "车辆发车"
            "304" -> return "离开经停点"
            "407" -> return "接驳点收件出仓"
            "604" -> return "CFS清关"
            "605" -> return "运力抵达口岸"
            "606" -> return "清关完成"
            "607" -> return "代理收件"
            "611" -> return "理货异常"
            "612" -> return "暂存口岸待申报"
            "613" -> return "海关放行待补税"
            "614" -> return "清关时效延长"
            "619" -> return "检疫查验"
            "620" -> return "检疫待查"
            "621" -> return "检疫扣件"
            "623" -> return "海关数据放行"
            "626" -> return "到转第三方快递"
            "627" -> return "寄转第三方快递"
            "630" -> return "落地配派件出仓"
            "631" -> return "新单退回"
            "642" -> return "门市/顺丰站快件上架"
            "634" -> return "港澳台二程接驳派件"
            "648" -> return "快件已退回/转寄"
            "651" -> return "SLC已揽件"
            "655" -> return "合作点收件"
            "656" -> return "合作点交接给顺丰"
            "657" -> return "合作点从顺丰交接"
            "658" -> return "合作点已派件"
            "660" -> return "合作点退件给客户"
            "664" -> return "客户接触点交接"
            "678" -> return "快件到达驿站"
            "679" -> return "驿站完成派件"
            "700" -> return "拍照收件"
            "701" -> return "一票多件拍照收件"
            "833" -> return "滞留件入仓"
            "844" -> return "配送出库"
            "843" -> return "集收入库"
            "847" -> return "二程接驳"
            "850", "851" -> return "集收"
            "870" -> return "非正常派件"
            "880" -> return "上门派件"
            "921" -> return "晨配在途"
            "930" -> return "外配装车"
            "931" -> return "外配卸车"
            "932" -> return "外配交接"
            "933" -> return "外配出仓"
            "934" -> return "外配异常"
            "935" -> return "外配签收"
            "950" -> return "快速收件"
            "8000" -> return "在官网\"运单资料&签收图\",可查看签收人信"
            else -> return "派件异常"
        }
    }

    /**
     * Called once per visible row. All view lookups go through the nullable holder, so a null
     * holder leaves the row untouched rather than throwing.
     */
    override fun convert(helper: BaseViewHolder?, item: SFRouteResponse.RouteBean?) {
        val llLogisticsItem: View? = helper?.getView(R.id.ll_logistics_item)
        val tvStatusDes: TextView? = helper?.getView(R.id.tv_status_des)
        val tvTime: TextView? = helper?.getView(R.id.tv_time)
        val tvContent: TextView? = helper?.getView(R.id.tv_content)
        helper?.getView<View>(R.id.unread_line)
        // Missing address or remark become empty strings, so a route with only a remark still
        // shows as "【】" followed by the remark.
        tvContent?.text = "【${item?.acceptAddress ?: ""}】${item?.remark ?: ""}"
        // Position 0 is the top row, and only it gets the orange background and text. Every other
        // row gets the grey resources, which also resets a recycled view that was orange.
        if (helper?.bindingAdapterPosition == 0) {
            llLogisticsItem?.setBackgroundResource(R.drawable.shape_bg_ff5722)
            tvStatusDes?.setTextColor(Color.parseColor("#FF5722"))
            tvTime?.setTextColor(Color.parseColor("#FF5722"))
        } else {
            llLogisticsItem?.setBackgroundResource(R.drawable.shape_bg_cccccc)
            tvStatusDes?.setTextColor(ContextCompat.getColor(mContext, R.color.color_cccccc))
            tvTime?.setTextColor(ContextCompat.getColor(mContext, R.color.color_cccccc))
        }
        tvStatusDes?.setText(getRouteCode(item?.opCode))

        // Builds "status, three spaces, time" and wraps it in an immutable SpannedString. This
        // replaces the plain status text set just above.
        tvStatusDes?.text = SpannedString(SpannableStringBuilder().apply {
            append(getRouteCode(item?.opCode))
            append("   ")
            append(item?.acceptTime ?: "")
            // Spans are added only when there is a time. With an empty time there is nothing to
            // style, and the row shows only the status and its trailing spaces.
            if (!item?.acceptTime.isNullOrEmpty()) {
                // Finds the time by searching the built text. For a 3-character status plus three
                // spaces, a 5-character time such as "10:00" starts at 6 and ends at 11, which is
                // exclusive.
                val indexOfFrom = indexOf(item!!.acceptTime!!)
                val indexOfTo = indexOfFrom + item!!.acceptTime!!.length
                // The 11 is converted from dp to pixels because AbsoluteSizeSpan's int constructor
                // takes pixels. The time therefore keeps the same physical size on any screen
                // density.
                setSpan(
                    AbsoluteSizeSpan(ScreenUtils.dpToPx(mContext, 11f)),
                    indexOfFrom,
                    indexOfTo,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                // This span clears fake bold and skew and forces a normal-weight typeface. The
                // time then stays regular even if the TextView's own style is bold or italic.
                setSpan(
                    object : StyleSpan(Typeface.NORMAL) {
                        override fun updateDrawState(tp: TextPaint?) {
                            val typeface: Typeface? = tp?.typeface
                            tp?.isFakeBoldText = false
                            tp?.textSkewX = 0.0f
                            if (typeface != null) {
                                // Style 0 is Typeface.NORMAL. Deriving from the current typeface
                                // keeps its family and drops only the style.
                                tp?.typeface = Typeface.create(typeface, 0)
                            } else {
                                // With no typeface on the paint, it falls back to the default
                                // normal typeface instead of leaving the style unchanged.
                                tp?.typeface = Typeface.defaultFromStyle(0)
                            }
                        }
                    }, indexOfFrom, indexOfTo,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        })
    }

}
