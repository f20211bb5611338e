/*
 * List screen for community info: it takes pages, the total count and end states, and supplies the
 * search input text.
 */
package app.community.list

import app.page.PageView
import com.valmeren.mine.entity.CommunityInfo

interface InfoListView : PageView {
    fun setInfos(data: ArrayList<CommunityInfo.DataBean>)

    fun addInfos(data: ArrayList<CommunityInfo.DataBean>)

    fun setTotal(number: Int)

    fun showNoMoreData()

    fun finishLoading()

    fun getInput(): String
}
