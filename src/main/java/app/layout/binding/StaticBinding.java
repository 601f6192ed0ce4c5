/*
 * Base that answers every rebind hook of ViewDataBinding with a no-op, so subclasses only look up
 * views and tag the root.
 */
package app.layout.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A binding without variables: its views are looked up once and nothing is ever rebound.
 */
public abstract class StaticBinding extends ViewDataBinding {

    protected StaticBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // With no pending bindings, executePendingBindings finds nothing to do.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // false tells the caller this binding has no variable with that id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
