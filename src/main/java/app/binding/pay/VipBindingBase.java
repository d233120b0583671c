/*
 * Abstract ViewBinding base with no members; subclasses supply getRoot.
 */
package app.binding.pay;

import androidx.viewbinding.ViewBinding;

public abstract class VipBindingBase implements ViewBinding {

}
