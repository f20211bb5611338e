/*
 * Gives Gson the full generic List<KeyCityBean> type for deserializing the city list.
 */
package city.select

import com.google.gson.reflect.TypeToken
import com.valmeren.base.bean.KeyCityBean

class CityListType : TypeToken<List<KeyCityBean>>()
