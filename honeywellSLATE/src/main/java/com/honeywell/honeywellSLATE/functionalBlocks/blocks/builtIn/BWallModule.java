/*
 * Builds and maintains the eleven status-numeric slots of a wall-module function block. On start,
 * a component whose block ID is still -1 gets its slots built, and createProperties runs the same
 * routine. That routine sets block ID 254 and version 1.0. For each property index it then derives
 * a type code and layers facets onto one BFacets object: ID, type, default value, an optional enum
 * range, precision and limits. It adds the slot only if no slot of that name exists, so repeated
 * runs leave existing slots and their values in place.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;

import javax.baja.naming.SlotPath;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BDimension;
import javax.baja.units.BUnit;

public class BWallModule extends BHoneywellComponent
{
	public BWallModule()
	{
	}

	/**
	 * Adds an empty child component named freshComp when fresh is true, unless one is already
	 * present; with fresh false nothing is added.
	 */
	public BWallModule(boolean fresh)
	{
		if (fresh && get("freshComp") == null)
		{
			add("freshComp", new BComponent());
		}
	}


	public static final Type TYPE;
	public final static String DEFAULT_VALUE = "0.0";

	static { TYPE = Sys.loadType(BWallModule.class); }

	public Type getType()
	{
		return TYPE;
	}


	/**
	 * Configure FBlock properties before starting the component
	 */
 	
	public void started()
	{
		// A block ID of -1 marks a component whose properties were never built; the builder sets
		// the ID to 254, so later starts skip this step, and it runs before super.started so the
		// slots exist by then.
		if((getNBlockID() == -1))
		{
			createWallModuleProperties();
		}
		
		super.started();
	}

	public BIcon getIcon() 
	{
		return BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/" + "conventional_wall_module" +".png");
	}



	@Override
	public void createProperties()

	{
		// Delegates to the same builder that started uses, so both paths produce identical slots.
		createWallModuleProperties();
	}

	public void createWallModuleProperties() 
	{	 
		
		int blockID = 254;
		int nAddrType = 0; 
		float fBlockVersion = 1.0f;
		// Indices 1..11 correspond one-to-one to the cases of the name switch below.
		int numProperties = 11;
		// Full 32-bit int range used as min/max for SpaceTemp and SetPoint; case 9 overwrites
		// these locals, which only leaves those two untouched because index 9 is processed after 1
		// and 2.
		String minLimit = "-2147483648", maxLimit = "2147483647";

		setFBlockVersion(fBlockVersion);
		setNBlockID(blockID);


		for(int i=1; i <= numProperties; i++){
			BFacets propIDFacets = BFacets.make("ID", i);    
			int propType;
			// Type code by index: 1-4 give 0, 5-6 give 4, 7-8 give 5, 9 gives 2, 10-11 give 7; it
			// later selects precision and slot flags.
			if(i==1 || i==2 || i==3 || i==4){
				propType = 0;
			}
			else if(i==5 || i==6){
				propType = 4;
			}
			else if(i==7 || i==8){
				propType = 5;
			}
			else if(i==9){
				propType = 2;
			}
			else{
				propType = 7;
			}
			BFacets propTypetFacets = BFacets.make(propIDFacets,BFacets.make("PropType", propType));		
			// Each property's facets carry value 0.0, separate from the slot's BStatusNumeric,
			// which starts at 0.0 with null status.
			String propValue = "0.0"; 
			BFacets PropValue_Facets = BFacets.make(propTypetFacets,
					BFacets.make("value", BDouble.make(propValue)));
			String[] stateName = null;
			int[] range;


			// Override (index 3) gets a two-state enum, False=0 and True=1, appended to the facets
			// built so far.
			if(i==3){
				int states = 2;
				String EnumName = "LOGIC_IN_OUT";
				stateName = new String[states];
				range = new int[states];
				for (int m = 0; m < states;m++){

					if(m==0){
						stateName[m]= "False";
						range[m] = Integer.parseInt("0");
					}
					else if(m==1){
						stateName[m]= "True";
						range[m] = Integer.parseInt("1");
					}
				}
				PropValue_Facets = BFacets.make(PropValue_Facets,
						BFacets.makeEnum(BEnumRange.make(range, stateName)));
			}
			if(i==8){
				int states = 2;
				stateName = new String[states];
				range = new int[states];
				for (int m = 0; m < states;m++){

					if(m==0){
						stateName[m]= "ON";
						range[m] = Integer.parseInt("0");
					}
					else if(m==1){
						stateName[m]= "OFF";
						range[m] = Integer.parseInt("1");
					}
				}
				PropValue_Facets = BFacets.make(PropValue_Facets,
						BFacets.makeEnum(BEnumRange.make(range, stateName)));
			}
			// Single-state enum, so 0 is the only named wall module type.
			if(i==10){
					int states = 1;
					stateName = new String[states];
					range = new int[states];
					for (int m = 0; m < states;m++){
						if(m==0){
							stateName[m]= "T7770";
							range[m] = Integer.parseInt("0");
						}
					}
					PropValue_Facets = BFacets.make(PropValue_Facets,
							BFacets.makeEnum(BEnumRange.make(range, stateName)));
			}		
			// Ordinals need not be contiguous: StandBy is 3 and Null is 255, so a stored 255 reads
			// as Null.
			if(i==4){
				int states = 3;
				stateName = new String[states];
				range = new int[states];
				for (int m = 0; m < states;m++){

					if(m==0){
						stateName[m]= "Occupied";
						range[m] = Integer.parseInt("0");
					}
					else if(m==1){
						stateName[m]= "StandBy";
						range[m] = Integer.parseInt("3");
					}
					else if(m==2){
						stateName[m]= "Null";
						range[m] = Integer.parseInt("255");

					}
				}
				PropValue_Facets = BFacets.make(PropValue_Facets,
						BFacets.makeEnum(BEnumRange.make(range, stateName)));
			}

			if(i==11){
				int states = 3;
				stateName = new String[states];
				range = new int[states];
				for (int m = 0; m < states;m++){

					if(m==0){
						stateName[m]= "NORMAL_OVERRIDE";
						range[m] = Integer.parseInt("0");
					}
					else if(m==1){
						stateName[m]= "BYPASS_ONLY_OVERRIDE";
						range[m] = Integer.parseInt("1");
					}
					else if(m==2){
						stateName[m]= "OVERRIDE_DISABLED";
						range[m] = Integer.parseInt("2");
					}
				}
				PropValue_Facets = BFacets.make(PropValue_Facets,
						BFacets.makeEnum(BEnumRange.make(range, stateName)));
			}
			// Five states with a gap between StandBy=3 and Null=255; the default value 0.0 reads
			// as Occupied.
			if(i==7){
				int states = 5;
				stateName = new String[states];
				range = new int[states];
				for (int m = 0; m < states;m++){

					if(m==0){
						stateName[m]= "Occupied";
						range[m] = Integer.parseInt("0");
					}
					else if(m==1){
						stateName[m]= "UnOccupied";
						range[m] = Integer.parseInt("1");
					}
					else if(m==2){
						stateName[m]= "ByPass";
						range[m] = Integer.parseInt("2");
					}
					else if(m==3){
						stateName[m]= "StandBy";
						range[m] = Integer.parseInt("3");
					}
					else if(m==4){
						stateName[m]= "Null";
						range[m] = Integer.parseInt("255");

					}

				}
				PropValue_Facets = BFacets.make(PropValue_Facets,
						BFacets.makeEnum(BEnumRange.make(range, stateName)));
			}
			// Precision is 6 for every type except 7; for example index 10 (type 7) gets 0 while
			// index 9 (type 2) gets 6.
			BFacets PropUnitFacets = null ;
			 if(7 != propType){
			PropUnitFacets = BFacets.make(PropValue_Facets,
					BFacets.make("precision", BInteger.make(6)));
			 }
			 else
			 { // type 7 properties get no decimal places
			 PropUnitFacets = BFacets.make(PropValue_Facets,
					BFacets.make("precision", BInteger.make(0)));
			 }

			String propertyName = null;

			switch(i){	 

			case 1: 
				propertyName = "SpaceTemp";

				// SpaceTemp and SetPoint get numeric min and max spanning the int range, parsed
				// through BDouble.
				PropUnitFacets = BFacets.make(
						BFacets.make(PropUnitFacets,
								BFacets.make("min", BDouble.make(minLimit))),
								BFacets.make("max", BDouble.make(maxLimit)));
				break;
			case 2: 
				propertyName = "SetPoint";  
				PropUnitFacets = BFacets.make(
						BFacets.make(PropUnitFacets,
								BFacets.make("min", BDouble.make(minLimit))),
								BFacets.make("max", BDouble.make(maxLimit)));
				break;
			case 9: 
				propertyName = "bypassTime";
				// bypassTime is limited to 0..65535 and carries a unit with symbol min.
				minLimit = "0.0"; 
				maxLimit = "65535.0"; 
				PropUnitFacets = BFacets.make(
						BFacets.make(BFacets.make(PropUnitFacets,
								BFacets.make("min", BDouble.make(minLimit))),
								BFacets.make("max", BDouble.make(maxLimit))),
								BFacets.make("unit",BUnit.make("min", BDimension.DEFAULT)));
				break;
			case 4: propertyName = "EffectiveOverrideState";  
			// For the enum and WM_ properties min holds a text marker rather than a number;
			// WM_SPACE_TEMP alone uses NV, the rest NA.
			PropUnitFacets = BFacets.make(PropUnitFacets,BFacets.make("min","NA"));
			String EConvSymb = "sec";
			BUnit.make(EConvSymb, BDimension.DEFAULT);
			break;
			case 3:
				propertyName = "Override";
				PropUnitFacets = BFacets.make(PropUnitFacets,BFacets.make("min","NA"));
				break;
			case 8: propertyName = "LED";
			PropUnitFacets = BFacets.make(PropUnitFacets,BFacets.make("min","NA"));
			break;
			case 7: propertyName = "WM_OVERRIDE";
			PropUnitFacets = BFacets.make(PropUnitFacets,BFacets.make("min","NA"));
			break;
			case 6: propertyName = "WM_SETPT";
			PropUnitFacets = BFacets.make(PropUnitFacets,BFacets.make("min","NA"));
			break;
			case 5: propertyName = "WM_SPACE_TEMP";
			String UnitSymb = "sec";
			PropUnitFacets = BFacets.make(PropUnitFacets,BFacets.make("min","NV"));
			BUnit.make(UnitSymb, BDimension.DEFAULT);
			break;
			case 10: propertyName = "WallModuleType";
			PropUnitFacets = BFacets.make(PropUnitFacets,BFacets.make("min","NA"));
			break;
			case 11: propertyName = "OverrideType";
			PropUnitFacets = BFacets.make(PropUnitFacets,BFacets.make("min","NA"));
			break;

			default:
				break;
			}
			try {

				// Lookup uses the escaped name while add uses the raw one; these names contain
				// only letters and underscores, so both refer to the same slot.
				if (get(SlotPath.escape(propertyName)) == null) {

					// Slot flags depend on the type code: types 4 and 5 share one value, 0 and 7
					// each have their own, and type 2 (bypassTime) falls to the last branch.
					if(propType == 0){
						add(propertyName, new BStatusNumeric(0.0, BStatus.nullStatus), 268435464, PropUnitFacets, null);
					}
					else if ((5 == propType) || (4 == propType)) {
						add(propertyName, new BStatusNumeric(0.0, BStatus.nullStatus), 9, PropUnitFacets, null);
					}
					else if (7 == propType) {
						add(propertyName, new BStatusNumeric(0.0, BStatus.nullStatus), 268435460, PropUnitFacets, null);
					} 
					else {
						add(propertyName, new BStatusNumeric(0.0, BStatus.nullStatus), 805306376, PropUnitFacets, null);
					}             
				}

			} catch (Exception e) {

				// A failed add is only logged, and the loop continues, so one bad property does
				// not stop the remaining ones.
				e.printStackTrace();
			}
		}
	} 

}
