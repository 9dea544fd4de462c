/*
 * Passes each value that reaches RxJava's Consumer interface to one stored Kotlin function, so one
 * class can back many subscriber callbacks that differ only in the index given at construction.
 * accept forwards the value and discards the callback's return value.
 */
package ru.dalvoza.code_scanner.presentation.code

// Wraps a Kotlin function as a consumer; every index forwards the value unchanged.
public class SwitchingConsumerAdapter(@JvmField val index: Int, @JvmField val callback: (Any?) -> Any?) : io.reactivex.functions.Consumer<Any?> {  
   /**
    * Every branch, 0 through 20 and else, makes the same call. The Unit cast is erased at runtime
    * and never checks what the callback returns, so a callback that returns some other value still
    * runs normally.
    */
   override fun accept(arg0: Any?) {  
      when (index) {  
         0 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         1 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         2 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         3 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         4 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         5 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         6 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         7 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         8 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         9 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         10 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         11 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         12 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         13 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         14 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         15 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         16 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         17 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         18 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         19 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         // Index 20 is the highest listed case. Larger or negative indexes fall through to else,
         // which behaves the same.
         20 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         else -> (callback as Function1<Any?, Unit>).invoke(arg0)
      }
   }
}
