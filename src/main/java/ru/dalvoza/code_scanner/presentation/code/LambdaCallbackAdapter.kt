package ru.dalvoza.code_scanner.presentation.code

// Wraps a single Kotlin function as a predicate, a mapper and a consumer.
public class LambdaCallbackAdapter(@JvmField val callback: (Any?) -> Any?) : F8.i_2<Any>, F8.h_2<Any, Any?>, F8.f_2<Any?> {  
   override  fun apply(arg0: Any): Any {  
      return (callback as Function1<Any?, B8.l_2>).invoke(arg0)
   }
   
   override  fun c(arg0: Any?) {  
      callback.invoke(arg0)
   }
   
   /**
    * The result is unboxed to Boolean here, so a callback returning null or a non-Boolean throws.
    */
   override  fun test(arg0: Any): Boolean {  
      return (callback as Function1<Any?, Boolean>).invoke(arg0)
   }
}
