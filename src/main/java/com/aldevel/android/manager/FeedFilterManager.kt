/*
 * Builds request parameter maps for feed and client searches, and keeps the feed's sort order in
 * persistent storage. Each builder returns a new HashMap keyed by AldevelKeys constants, with the
 * page always set. Only the feed builder and the order-type methods read the stored Filter, which
 * currentFilter loads through PersistDataHelper.shared and, on first use, creates and saves.
 * updateFilter loads, changes and saves that same Filter, and the companion's shared field gives
 * callers a common instance.
 */
package com.aldevel.android.manager

import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.model.Filter

class FeedFilterManager {
    enum class SearchClientScope {
        MEMBER,
        TOP_TEN,
        EXPLORE
    }

    /**
     * The index follows the declaration order of Filter.OrderType, so reordering that enum changes
     * what is returned for the same stored filter.
     */
    fun indexForCurrentlySelectedOrderType(): Int {
       return currentFilter().orderType.ordinal
    }

    fun searchParametersForCurrentFilter(query: String?,
                                         page: Int = 1): HashMap<String, String> {
        var filter = currentFilter()

        var searchDictionary = hashMapOf<String, String>()
        searchDictionary[AldevelKeys.FILTER_ORDER] = filter.orderType.rawValue
        searchDictionary[AldevelKeys.FILTER_PAGE] = page.toString()

        if (query != null) {
            searchDictionary[AldevelKeys.FILTER_QUERY] = query
        }

        return searchDictionary
    }

    /**
     * For example, tabIndex 0 gives "feed" whatever the questions tab is, and (1, 0) gives
     * "community". Every other pair, such as (1, 1) or any tabIndex of 2 or more, falls through to
     * "private_community".
     */
    fun searchParametersForClientVocs(tabIndex: Int,
                                      page: Int = 1,
                                      currentQuestionsTabIndex: Int = 0): HashMap<String, String>  {
        val searchDictionary = hashMapOf<String, String>()

        if (tabIndex == 0)  {
            searchDictionary[AldevelKeys.FILTER_SCOPE] = "feed"
        } else if (tabIndex == 1 && currentQuestionsTabIndex == 0) {
            searchDictionary[AldevelKeys.FILTER_SCOPE] = "community"
        } else {
            searchDictionary[AldevelKeys.FILTER_SCOPE] = "private_community"
        }

        searchDictionary[AldevelKeys.FILTER_PAGE] = page.toString()
        return searchDictionary
    }

    fun searchParametersForSearchClients(query: String?,
                                         category: String? = null,
                                         searchClientScope: SearchClientScope? = null,
                                         page: Int = 1,
                                         fetchConference: Boolean? = null): HashMap<String, String>
    {
        val searchDictionary = hashMapOf<String, String>()
        if (query != null) {
            searchDictionary[AldevelKeys.FILTER_QUERY] = query
        }
        // A null or false fetchConference adds no scope, so with no client scope given either, the
        // map carries no scope key at all.
        if (fetchConference == true) {
            searchDictionary[AldevelKeys.FILTER_SCOPE] = "conferences"
        }
        // A given scope overrides the conference scope set above
        if (searchClientScope != null) {
            when (searchClientScope) {
                SearchClientScope.MEMBER ->
                    searchDictionary[AldevelKeys.FILTER_SCOPE] = "member"
                SearchClientScope.TOP_TEN ->
                    searchDictionary[AldevelKeys.FILTER_SCOPE] = "top_10"
                SearchClientScope.EXPLORE ->
                    searchDictionary[AldevelKeys.FILTER_SCOPE] = "explore_without_top_10"
            }
        }
        if (category != null) {
            searchDictionary[AldevelKeys.FILTER_CATEGORY] = category
        }
        searchDictionary[AldevelKeys.FILTER_PAGE] = page.toString()
        return searchDictionary
    }

    fun updateFilter(orderType: Filter.OrderType)  {
        val filter = currentFilter()
        filter.orderType = orderType
        PersistDataHelper.shared.saveFilter(filter)
    }

    /**
     * A default Filter is saved as soon as none is found, so later loads return it instead of
     * building a new one.
     */
    private fun currentFilter(): Filter {
        var filter =  PersistDataHelper.shared.loadFilter()
        if (filter == null) {
            filter = Filter()
            PersistDataHelper.shared.saveFilter(filter)
        }

        return filter
    }

    companion object {
        val shared = FeedFilterManager()
    }
}
