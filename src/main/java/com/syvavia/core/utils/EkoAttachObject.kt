/*
 * Declares an abstract function that maps a value to one of the same type.
 */
package com.syvavia.core.utils

import androidx.arch.core.util.Function

abstract class EkoAttachObject<EKO_OBJECT> : Function<EKO_OBJECT, EKO_OBJECT>
