/*
 * Implements FreePlanService by forwarding each call unchanged to NativeFeaturePlugin.Companion
 * and returning its result as is. Each method takes a Kotlin Continuation and returns Object, the
 * shape Kotlin gives suspend functions when they are called from Java. Each continuation is passed
 * through untouched.
 */
package app.freeplan;

import com.sysalor.notes.plugins.NativeFeaturePlugin;
import com.sysalor.router.service.freeplan.FreePlanService;

import kotlin.coroutines.Continuation;

public final class FreePlanServiceImpl implements FreePlanService {

    @Override
    public Object plusFreeTimes(int count, Continuation continuation) {
        return NativeFeaturePlugin.Companion.plusFreeTimes(count, continuation);
    }

    @Override
    public Object consumeFreeTimes(Continuation continuation) {
        return NativeFeaturePlugin.Companion.consumeFreeTimes(continuation);
    }

    @Override
    public Object getFreeTimes(Continuation continuation) {
        return NativeFeaturePlugin.Companion.getFreeTimes(continuation);
    }

    @Override
    public Object isWeek(Continuation continuation) {
        return NativeFeaturePlugin.Companion.isWeek(continuation);
    }
}
