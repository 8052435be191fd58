// Stand-in for MC 1.21.1 ActionResult.
package net.minecraft;
public enum class_1269{field_5812,field_21466,field_33562,field_5811,field_5814}
