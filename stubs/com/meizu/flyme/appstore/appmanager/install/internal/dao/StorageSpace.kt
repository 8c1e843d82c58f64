// Stand-in for the maker's app-store library's storage check: whether the session's folder has room for what it still needs.
package com.meizu.flyme.appstore.appmanager.install.internal.dao

val Session.isStorageSpaceEnough: Boolean
    get() = file?.parentFile?.let { it.usableSpace >= getOccupancySpace() } ?: true
