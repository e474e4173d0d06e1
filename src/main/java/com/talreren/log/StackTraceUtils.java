/*
 * Reads the current call stack by creating a Throwable and formats frames as
 * class.method(file:line). The two caller methods take an offset counted from the frame that
 * called them. When the stack is shorter than that, they fall back to the outermost frame, so they
 * never index past the array.
 */
package com.talreren.log;

import java.util.Formatter;

public class StackTraceUtils {

    /**
     * This method's own frame comes first in the output; null is returned only when the stack
     * array is empty.
     */
    public static String getFullStackTrace() {
        StringBuilder sb = new StringBuilder();
        StackTraceElement[] stackElements = new Throwable().getStackTrace();
        if (stackElements != null && stackElements.length > 0) {
            for (StackTraceElement stackElement : stackElements) {
                String traceInfo = new Formatter().format("%s.%s(%s:%d)",
                        stackElement.getClassName(),
                        stackElement.getMethodName(),
                        stackElement.getFileName(),
                        stackElement.getLineNumber()
                ).toString();
                sb.append(traceInfo).append("\n");
            }
        } else {
            return null;
        }
        return sb.toString();
    }

    /**
     * Frame 0 is this method, so index stackOffset + 1 is reached. From LogUtils.debug with offset
     * 2 the frames are getCallerClassName, log, debug, and index 3 is the caller of debug.
     */
    public static String getCallerClassName(int stackOffset) {
        String callerClassName;
        StackTraceElement[] stackElements = new Throwable().getStackTrace();
        if (stackElements != null && stackElements.length > 0) {
            // skip this method's own frame
            StackTraceElement callerElement = stackElements.length > stackOffset + 1
                    ? stackElements[stackOffset + 1]
                    : stackElements[stackElements.length - 1];
            callerClassName = callerElement.getClassName();

            // Keeps the text after the last dot and before the first dollar sign, so
            // a.b.Outer$Inner becomes Outer.
            String[] nameParts = callerClassName.split("\\.");
            if (nameParts.length > 0) {
                callerClassName = nameParts[nameParts.length - 1];
            }
            if (callerClassName.contains("$")) {
                callerClassName = callerClassName.split("\\$")[0];
            }
        } else {
            return null;
        }
        return callerClassName;
    }

    public static String getCallerLocation(int stackOffset) {
        StackTraceElement[] stackElements = new Throwable().getStackTrace();
        if (stackElements != null && stackElements.length > 0) {
            StackTraceElement stackElement;
            // skip this method's own frame
            if (stackElements.length > stackOffset + 1) {
                stackElement = stackElements[stackOffset + 1];
            } else {
                stackElement = stackElements[stackElements.length - 1];
            }
            return new Formatter().format("%s.%s(%s:%d)",
                    stackElement.getClassName(),
                    stackElement.getMethodName(),
                    stackElement.getFileName(),
                    stackElement.getLineNumber()
            ).toString();
        }
        return null;
    }
}
