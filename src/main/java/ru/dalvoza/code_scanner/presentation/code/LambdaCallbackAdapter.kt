package ru.dalvoza.code_scanner.presentation.code

// Wraps a single Kotlin function as a predicate, a mapper and a consumer.
public class LambdaCallbackAdapter(@JvmField val callback: (Any?) -> Any?) : io.reactivex.functions.Predicate<Any>, io.reactivex.functions.Function<Any, Any?>, io.reactivex.functions.Consumer<Any?> {  
   override  fun apply(arg0: Any): Any {  
      return (callback as Function1<Any?, io.reactivex.MaybeSource<*>>).invoke(arg0)
   }
   
   override fun accept(arg0: Any?) {  
      callback.invoke(arg0)
   }
   
   /**
    * The result is unboxed to Boolean here, so a callback returning null or a non-Boolean throws.
    */
   override  fun test(arg0: Any): Boolean {  
      return (callback as Function1<Any?, Boolean>).invoke(arg0)
   }
}
