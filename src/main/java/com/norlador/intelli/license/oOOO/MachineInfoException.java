/*
 * Checked exception thrown by CpuInfo and MacAddressReader for unsupported OS names, and as a
 * wrapper for their command I/O or interrupt failures.
 */
package com.norlador.intelli.license.oOOO;

public class MachineInfoException extends Exception {
   public MachineInfoException() {
   }

   public MachineInfoException(String message) {
      super(message);
   }

   public MachineInfoException(Throwable cause) {
      super(cause);
   }

   public MachineInfoException(String message, Throwable cause) {
      super(message, cause);
   }
}
