/*
 * Screen side of the city picker: host activity, list adapter and list display.
 */
package city.select

import android.app.Activity
import com.valmeren.base.bean.KeyCityBean
import com.valmeren.base.city.SelectCityMainAdapter

interface CityView {
    fun getActivity(): Activity?
    fun getAdapter(): SelectCityMainAdapter
    fun showCities(cityList: List<KeyCityBean>)
}
