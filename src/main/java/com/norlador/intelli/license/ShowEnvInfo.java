/*
 * Prints this machine's OS name, version and architecture, its CPU count and its MAC address. A
 * MachineInfoException skips the remaining lines and prints its stack trace.
 */
package com.norlador.intelli.license;

import com.norlador.intelli.license.oOOO.CpuInfo;
import com.norlador.intelli.license.oOOO.MacAddressReader;
import com.norlador.intelli.license.oOOO.MachineInfoException;
import com.norlador.intelli.license.oOOO.OsInfo;

public class ShowEnvInfo {

	public static void main(String[] args) {
		OsInfo os = new OsInfo();
		CpuInfo cpu = new CpuInfo();
		MacAddressReader mac = new MacAddressReader();
		
		try {
			
			System.out.println("OS: " + os.getOsName() + " " + os.getOsVersion() + ", " + 
					os.getOsArch());
			System.out.println("CPU: " + cpu.getCpuCount());
			
			System.out.println("MAC: " + mac.getMacAddress());
			
		} catch (MachineInfoException e) {
			e.printStackTrace();
		}

	}

}
