/*
 * A contract for an action control that is bound to a context and a parent view and can take an
 * extra click listener.
 */
package com.dorvimex.yueding.operate;

import android.content.Context;
import android.view.View;

public interface OperateItem {
    void bind(Context context, View parentView);
    void setClickListener(View.OnClickListener clickListener);
}
