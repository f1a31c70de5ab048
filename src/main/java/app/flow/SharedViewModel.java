/*
 * A ViewModel with no fields or methods of its own; it adds nothing to the base class.
 */
package app.flow;

import androidx.lifecycle.ViewModel;

public final class SharedViewModel extends ViewModel {
}
