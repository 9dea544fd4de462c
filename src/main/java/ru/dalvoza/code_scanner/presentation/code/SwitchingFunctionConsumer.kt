/*
 * Adapts one untyped Kotlin function to both RxJava's Consumer and Function interfaces, with the
 * index given at construction telling its uses apart. apply hands back the callback's result, and
 * each branch names the type it expects. accept invokes the callback and discards the result. Both
 * methods read the same final fields and keep no other state.
 */
package ru.dalvoza.code_scanner.presentation.code

import ru.dalvoza.domain.order.PaymentRedirect
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.RegistryPhotoState

// Wraps a Kotlin function as a mapper and a consumer; index selects the result type of the mapped value.
public class SwitchingFunctionConsumer(@JvmField val index: Int, @JvmField val callback: (Any?) -> Any?) : io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any, Any?> {  
   /**
    * Generic casts are erased at runtime, so no branch checks the result type. A mismatch fails
    * only where the caller uses the value as that type.
    */
   override  fun apply(arg0: Any): Any? {  
      // Indexes 0, 5 and 6 all expect a SingleSource, which is what Single.flatMap needs from its
      // mapper. Indexes 1 and 3 both expect a List.
      return when (index) {  
         0 -> (callback as Function1<Any?, io.reactivex.SingleSource<*>>).invoke(arg0)
         1 -> (callback as Function1<Any?, List<Any?>>).invoke(arg0)
         2 -> (callback as Function1<Any?, PaymentRedirect>).invoke(arg0)
         3 -> (callback as Function1<Any?, List<Any?>>).invoke(arg0)
         4 -> (callback as Function1<Any?, String>).invoke(arg0)
         5 -> (callback as Function1<Any?, io.reactivex.SingleSource<*>>).invoke(arg0)
         // Index 6 is the last named case, so 7, any larger index and any negative index reach
         // else and expect a RegistryPhotoState.
         6 -> (callback as Function1<Any?, io.reactivex.SingleSource<*>>).invoke(arg0)
         else -> (callback as Function1<Any?, RegistryPhotoState>).invoke(arg0)
      }
   }
   
   /**
    * Every case from 0 through 23, and the else branch, passes the value unchanged and ignores
    * what the callback returns. An exception thrown inside the callback leaves accept unhandled.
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
         20 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         21 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         22 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         23 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         else -> (callback as Function1<Any?, Unit>).invoke(arg0)
      }
   }
}
