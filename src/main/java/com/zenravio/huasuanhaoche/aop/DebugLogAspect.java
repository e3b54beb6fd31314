/*
 * Around-advice for DebugLog methods and constructors. It logs an entry line listing each
 * argument, runs the method, then logs an exit line with the elapsed time, both under the
 * annotation's tag.
 */
package com.zenravio.huasuanhaoche.aop;

import android.util.Log;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;

/**
 * Desc : Debug 日志切面
 * Logs a {@link DebugLog} method's call with its arguments, runs it, then logs how long it took.
 */
public final class DebugLogAspect {

    private static final DebugLogAspect INSTANCE = new DebugLogAspect();

    public static DebugLogAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, DebugLog debugLog) throws Throwable {
        // Falls back to the default tag when no annotation is passed.
        String tag = debugLog == null ? "DebugLog" : debugLog.value();
        CodeSignature signature = (CodeSignature) joinPoint.getSignature();
        String method = signature.getDeclaringType().getSimpleName() + "." + signature.getName();

        StringBuilder call = new StringBuilder("⇢ ").append(method).append('(');
        String[] names = signature.getParameterNames();
        Object[] values = joinPoint.getArgs();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                call.append(", ");
            }
            // Names and values pair up by index; a call bar(1, "x") with parameters a and b logs
            // "⇢ Foo.bar(a=1, b=x)".
            call.append(names[i]).append('=').append(values[i]);
        }
        Log.d(tag, call.append(')').toString());

        long start = System.nanoTime();
        Object result = joinPoint.proceed();
        // Integer division truncates, so 2,500,000 ns is logged as 2ms. If the method throws, this
        // line is not reached.
        Log.d(tag, "⇠ " + method + " [" + (System.nanoTime() - start) / 1000000 + "ms]");
        return result;
    }
}
