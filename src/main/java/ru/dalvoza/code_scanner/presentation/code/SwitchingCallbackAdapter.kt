/*
 * Adapts one untyped Kotlin function to RxJava's Function and Consumer interfaces, so one class
 * can stand in for many separate lambdas that differ only in the index fixed at construction. The
 * same callback serves both roles: apply returns whatever it produces, and accept runs it and
 * drops the result. Neither method keeps state between calls, so one instance can be reused across
 * any number of emissions.
 */
package ru.dalvoza.code_scanner.presentation.code

import app.delivery2.GeoAreaData
import app.returns.model.ReturnOrder
import app.shipping.PackageToUnpack
import ru.dalvoza.domain.common.UniversalPage
import ru.dalvoza.domain.order.PaymentRedirect
import ru.dalvoza.domain.promotion.PromoCode
import ru.dalvoza.presentation.choose.map.data.MapAddressPair
import ru.dalvoza.presentation.problem.Problem

// Wraps a Kotlin function as a consumer and a mapper; index selects the result type of the mapped value.
public class SwitchingCallbackAdapter(@JvmField val index: Int, @JvmField val callback: (Any?) -> Any?) : io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any, Any?> {  
   /**
    * Every branch invokes the same callback with the same argument. The cast only names the
    * expected result type. Generic casts are erased at runtime and check nothing, so a mismatched
    * result fails only where the caller uses it as that type.
    */
   override  fun apply(arg0: Any): Any? {  
      // Indexes 0 through 12 are listed. Any other value, such as 13 or a negative number, falls
      // to the else branch and expects GeoAreaData.
      return when (index) {  
         0 -> (callback as Function1<Any?, String>).invoke(arg0)
         1 -> (callback as Function1<Any?, UniversalPage<*>>).invoke(arg0)
         2 -> (callback as Function1<Any?, PaymentRedirect>).invoke(arg0)
         3 -> (callback as Function1<Any?, PromoCode>).invoke(arg0)
         4 -> (callback as Function1<Any?, PackageToUnpack>).invoke(arg0)
         // Index 5 yields a MaybeSource, which is the result shape RxJava's flatMapMaybe takes
         // from its mapper.
         5 -> (callback as Function1<Any?, io.reactivex.MaybeSource<*>>).invoke(arg0)
         6 -> (callback as Function1<Any?, MapAddressPair>).invoke(arg0)
         // Index 7 and index 10 share the List result type, so either can back a mapper that turns
         // one emission into a list.
         7 -> (callback as Function1<Any?, List<Any?>>).invoke(arg0)
         8 -> (callback as Function1<Any?, Problem.ProblemItem>).invoke(arg0)
         9 -> (callback as Function1<Any?, Problem>).invoke(arg0)
         10 -> (callback as Function1<Any?, List<Any?>>).invoke(arg0)
         // Index 11 repeats the String result of index 0.
         11 -> (callback as Function1<Any?, String>).invoke(arg0)
         12 -> (callback as Function1<Any?, ReturnOrder>).invoke(arg0)
         else -> (callback as Function1<Any?, GeoAreaData>).invoke(arg0)
      }
   }
   
   /**
    * accept discards whatever the callback returns, so the Unit cast in each branch has no effect
    * at runtime. Indexes 0 through 18 and the else branch all behave the same way.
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
         // Index 18 is the last listed case. Index 19 and above, or any negative index, reaches
         // else with the same effect.
         18 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         else -> (callback as Function1<Any?, Unit>).invoke(arg0)
      }
   }
}
