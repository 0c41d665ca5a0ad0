package com.norlador.intelli.license;

import com.norlador.intelli.license.oOOO.A;
import com.norlador.intelli.license.oOOO.C;
import com.norlador.intelli.license.oOOO.OoOO;

/**
 * Prints the operating system, CPU and MAC details that a license's environment section is built
 * from.
 */
public class ShowEnvInfo {

	public static void main(String[] args) {
		com.norlador.intelli.license.oOOO.String os = new com.norlador.intelli.license.oOOO.String();
		C cpu = new C();
		OoOO mac = new OoOO();
		
		try {
			
			System.out.println("OS: " + os.Ô00000() + " " + os.Ò00000() + ", " + 
					os.Object());
			System.out.println("CPU: " + cpu.o00000());
			
			System.out.println("MAC: " + mac.Õ00000());
			
		} catch (A e) {
			e.printStackTrace();
		}

	}

}
