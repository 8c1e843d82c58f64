// Stand-in for the maker's native bspatch library: applies a bsdiff patch with jbsdiff.
package com.meizu.upgrade

import io.sigpipe.jbsdiff.Patch
import java.io.File
import java.io.FileOutputStream

object Bspatch {
    /**
     * Writes the old file with the patch applied to newPath: 0 on success, -1 on any failure.
     */
    @JvmStatic
    fun a(oldPath: String, newPath: String, patchPath: String): Int = try {
        FileOutputStream(newPath).use { Patch.patch(File(oldPath).readBytes(), File(patchPath).readBytes(), it) }
        0
    } catch (e: Exception) {
        -1
    }
}
