/*
 * Factory that returns a new loading-row creator for each kind of paginated list. Only the generic
 * creator takes a colour, and the others take no arguments. Each call builds a fresh instance, so
 * creators are never shared between lists.
 */
package com.aldevel.android.helper

object PaginateHelper {

    fun getLoadingListCreator(loaderColor:Int): CustomLoadingListItemCreator {
        return CustomLoadingListItemCreator(loaderColor)
    }

    fun getLoadingListCreatorVocs(): CustomLoadingListItemCreatorVocs {
        return CustomLoadingListItemCreatorVocs()
    }

    fun getLoadingListCreatorMentorList(): CustomLoadingListItemCreatorMentorList {
        return CustomLoadingListItemCreatorMentorList()
    }

    fun getLoadingListCreatorMyFeed(): CustomLoadingListItemCreatorMyFeed {
        return CustomLoadingListItemCreatorMyFeed()
    }

    fun getLoadingListCreatorCategoryCourses(): CustomLoadingListCreatorCategoryCourses {
        return CustomLoadingListCreatorCategoryCourses()
    }
}
