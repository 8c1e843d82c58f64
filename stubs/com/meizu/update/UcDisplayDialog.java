// Stand-in for the maker's update SDK: a shown update dialog.
package com.meizu.update;

public interface UcDisplayDialog {
}
