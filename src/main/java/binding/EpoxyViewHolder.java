package binding;

/** A view binding (getRoot): androidx.viewbinding.ViewBinding, under the name these files implement. */
public interface EpoxyViewHolder extends androidx.viewbinding.ViewBinding {
}
