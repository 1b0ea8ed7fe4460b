// Stand-in name for kotlinx.serialization.internal.ArrayListSerializer (R8 name, written as a constructor call):
// the real ListSerializer.
package tb

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

@Suppress("FunctionName")
fun <E> v_2(elementSerializer: KSerializer<E>): KSerializer<List<E>> = ListSerializer(elementSerializer)
