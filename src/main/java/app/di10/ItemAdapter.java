/*
 * Abstract DiffUtil.ItemCallback base that adds nothing, leaving subclasses to implement the item
 * and content comparisons.
 */
package app.di10;

public abstract class ItemAdapter<Model> extends androidx.recyclerview.widget.DiffUtil.ItemCallback<Model> {

}
