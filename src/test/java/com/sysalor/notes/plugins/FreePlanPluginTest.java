/*
 * Checks that FreePlanPlugin's companion suspend functions get their values by calling Dart on
 * free_plan_plugin. Dart's answers are set per method before any call. Each function is then run
 * to completion with runBlocking from Java. The messenger's record of calls to Dart shows which
 * arguments were sent.
 */
package com.sysalor.notes.plugins;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FreePlanPluginTest {

    @Test
    public void freeUsesComeFromDartOnTheEngineMainActivityRegistersItOn() throws Exception {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        // MainActivity registers the free-plan plugin under the name NativeFeaturePlugin.
        engine.getPlugins().add(new FreePlanPlugin());
        BinaryMessenger messenger = engine.getDartExecutor().getBinaryMessenger();
        // Dart's answers are queued per method before any call, so each suspend call finds its
        // reply.
        messenger.answerFromDart("free_plan_plugin", "getFreeTimes", 3);
        messenger.answerFromDart("free_plan_plugin", "plusFreeTimes", 5);
        messenger.answerFromDart("free_plan_plugin", "isWeek", true);
        messenger.answerFromDart("free_plan_plugin", "consumeFreeTimes", "not a number");

        // Called from Java, a suspend function takes its continuation as the last argument, which
        // the runBlocking lambda passes through.
        assertEquals(3, (int) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FreePlanPlugin.Companion.getFreeTimes(cont)));
        // plusFreeTimes sends 2 but returns 5, the queued answer, which shows the result comes
        // from Dart and not from the argument.
        assertEquals(5, (int) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FreePlanPlugin.Companion.plusFreeTimes(2, cont)));
        assertEquals(true, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FreePlanPlugin.Companion.isWeek(cont)));
        // A reply that is not a count reads as no free uses left.
        assertEquals(0, (int) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FreePlanPlugin.Companion.consumeFreeTimes(cont)));
        // Index 1 is the plusFreeTimes call, second in order after getFreeTimes, and its argument
        // is the 2 passed in, boxed as an Integer.
        assertEquals(Integer.valueOf(2), messenger.callsToDart().get(1).getValue().arguments);
    }
}
