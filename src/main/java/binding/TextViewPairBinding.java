/*
 * Wraps two existing TextViews as a view binding whose root is the first view; both views are
 * fixed at construction.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextViewPairBinding implements androidx.viewbinding.ViewBinding {

	@NonNull
	public final TextView first;

	@NonNull
	public final TextView second;

	public TextViewPairBinding(@NonNull TextView first, @NonNull TextView second) {
		this.first = first;
		this.second = second;
	}

	/**
	 * Returns the first view, so the second is reached only through its own field.
	 */
	@Override
	@NonNull
	public final View getRoot() {
		return this.first;
	}
}
