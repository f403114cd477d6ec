/*
 * Stand-in for androidx.databinding.DataBindingComponent. A real data-binding build generates this
 * interface into the app, with a getter per class that holds instance binding adapters. The app's
 * binding adapters are all static, so it is empty; it lives here because the runtime stand-in names it.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
