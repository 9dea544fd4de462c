/*
 * Holds two TextViews in the same shape as the unswapped pair binding, exposing both as fields and
 * reporting the first one passed in as root.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextViewPairSwappedBinding implements androidx.viewbinding.ViewBinding {

	@NonNull
	public final TextView first;

	@NonNull
	public final TextView second;

	public TextViewPairSwappedBinding(@NonNull TextView first, @NonNull TextView second) {
		this.first = first;
		this.second = second;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return this.first;
	}
}
