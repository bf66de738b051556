// Stand-in for the host: Mixin's callback, as woven code hands it to a handler.
package org.spongepowered.asm.mixin.injection.callback;

/**
 * Unlike Mixin's, this stub has no setReturnValue or cancel, so the value never changes.
 */
public class CallbackInfoReturnable<R> {
    private final R returnValue;

    /** At a HEAD injection there is no return value yet: pass null. */
    public CallbackInfoReturnable(R returnValue) {
        this.returnValue = returnValue;
    }

    public R getReturnValue() {
        return returnValue;
    }
}
