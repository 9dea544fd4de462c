/*
 * Lets one untyped Kotlin function act as an RxJava mapper or consumer, with the index chosen at
 * construction telling call sites apart. apply returns the callback's result as it is, typed by
 * branch, and accept runs the callback and drops its result. The two methods share only the
 * immutable index and callback fields.
 */
package ru.dalvoza.code_scanner.presentation.code

import ru.dalvoza.domain.promotion.PromoCode as PromoCode2
import ru.dalvoza.domain.auth.ReferralLink
import app.shipping.ShippingRegistry
import ru.dalvoza.domain.task.returns.ReturnTask

// Wraps a Kotlin function as a mapper and a consumer; index selects the result type of the mapped value.
public class SwitchingFunctionAdapter(@JvmField val index: Int, @JvmField val callback: (Any?) -> Any?) : io.reactivex.functions.Function<Any, Any?>, io.reactivex.functions.Consumer<Any?> {  
   /**
    * apply requires a non-null argument by its signature, while accept also takes null. The
    * CompletableSource branches match what RxJava's flatMapCompletable takes from its mapper.
    */
   override  fun apply(arg0: Any): Any? {  
      // Index 0 and every index outside 1 through 6, negatives included, expect a
      // CompletableSource. For example, index 9 behaves exactly like index 0.
      return when (index) {  
         0 -> (callback as Function1<Any?, io.reactivex.CompletableSource>).invoke(arg0)
         1 -> (callback as Function1<Any?, List<Any?>>).invoke(arg0)
         2 -> (callback as Function1<Any?, String>).invoke(arg0)
         3 -> (callback as Function1<Any?, ShippingRegistry>).invoke(arg0)
         4 -> (callback as Function1<Any?, ReturnTask>).invoke(arg0)
         // PromoCode2 is an import alias, so this branch expects the PromoCode type from the
         // promotion package.
         5 -> (callback as Function1<Any?, PromoCode2>).invoke(arg0)
         6 -> (callback as Function1<Any?, ReferralLink>).invoke(arg0)
         else -> (callback as Function1<Any?, io.reactivex.CompletableSource>).invoke(arg0)
      }
   }
   
   /**
    * Indexes 0 through 15 and else all make the same call. The erased Unit cast does not check the
    * callback's return value, which is dropped.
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
         else -> (callback as Function1<Any?, Unit>).invoke(arg0)
      }
   }
}
