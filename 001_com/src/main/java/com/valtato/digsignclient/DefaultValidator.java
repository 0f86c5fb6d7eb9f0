/*
 * Checks a MyCon parameter set for missing values and only logs them; it returns nothing and
 * changes nothing. It first checks a fixed list of document-level keys, then splits "id" into
 * entries and, for each entry, checks keys built from that entry's suffix. Which further keys are
 * checked depends on the entry's p_<suffix>_takephoto value: photo layout keys for "true" and
 * signature size keys otherwise.
 */
package com.valtato.digsignclient;

import com.valtato.base.ILogger;
import com.valtato.base.MyCon;
import com.lorvirel.digsignserverlib.util.StringUtils;

/**
 * 默认校验.
 */
public class DefaultValidator {
	
	/**
	 * Logged on its own as the first debug message of each call.
	 */
	private static String TAG="DefaultValidator";
	
	/**
	 * Each check reads one key with getAsString and logs "<name>:paramters <name> is null." when
	 * StringUtils.isEmpty flags it. No check stops the method, so a single call can log every
	 * missing key in turn.
	 */
	public static void validator(MyCon mycon){
		
		ILogger.getInstance().debug(TAG);
		
		// Document-level keys are checked once per call, whatever entries id lists.
		String p_uuid=mycon.getAsString("p_uuid");
		if(StringUtils.isEmpty(p_uuid)){
			ILogger.getInstance().debug("p_uuid"+":"+"paramters p_uuid is null.");
		}
		
		String p_alert_content=mycon.getAsString("p_alert_content");
		if(StringUtils.isEmpty(p_alert_content)){
			ILogger.getInstance().debug("p_alert_content"+":"+"paramters p_alert_content is null.");
		}
		
		String p_dn=mycon.getAsString("p_dn");
		if(StringUtils.isEmpty(p_dn)){
			ILogger.getInstance().debug("p_dn"+":"+"paramters p_dn is null.");
		}
		
		String p_bn=mycon.getAsString("p_bn");
		if(StringUtils.isEmpty(p_bn)){
			ILogger.getInstance().debug("p_bn"+":"+"paramters p_bn is null.");
		}
		
		String p_docId=mycon.getAsString("p_docId");
		if(StringUtils.isEmpty(p_docId)){
			ILogger.getInstance().debug("p_docId"+":"+"paramters p_docId is null.");
		}
		
		String p_pdfxmldata=mycon.getAsString("p_pdfxmldata");
		if(StringUtils.isEmpty(p_pdfxmldata)){
			ILogger.getInstance().debug("p_pdfxmldata"+":"+"paramters p_pdfxmldata is null.");
		}
		
		String p_notification=mycon.getAsString("p_notification");
		if(StringUtils.isEmpty(p_notification)){
			ILogger.getInstance().debug("p_notification"+":"+"paramters p_notification is null.");
		}
				
		// p_sdate and its position keys are checked independently, so each missing one is logged
		// on its own even when p_sdate is present.
		String p_sdate_x=mycon.getAsString("p_sdate_x");
		if(StringUtils.isEmpty(p_sdate_x)){
			ILogger.getInstance().debug("p_sdate_x"+":"+"paramters p_sdate_x is null.");
		}		
		String p_sdate_y=mycon.getAsString("p_sdate_y");
		if(StringUtils.isEmpty(p_sdate_y)){
			ILogger.getInstance().debug("p_sdate_y"+":"+"paramters p_sdate_y is null.");
		}		
		String p_sdate_pageno=mycon.getAsString("p_sdate_pageno");
		if(StringUtils.isEmpty(p_sdate_pageno)){
			ILogger.getInstance().debug("p_sdate_pageno"+":"+"paramters p_sdate_pageno is null.");
		}		
		String p_sdate=mycon.getAsString("p_sdate");
		if(StringUtils.isEmpty(p_sdate)){
			ILogger.getInstance().debug("p_sdate"+":"+"paramters p_sdate is null.");
		}		
		
		// Besides its own check, id is reused below as the list of entries whose per-entry keys
		// are checked.
		String id=mycon.getAsString("id");
		if(StringUtils.isEmpty(id)){
			ILogger.getInstance().debug("id"+":"+"paramters id is null.");
		}
		
		String p_buttonsxml=mycon.getAsString("p_buttonsxml");
		if(StringUtils.isEmpty(p_buttonsxml)){
			ILogger.getInstance().debug("p_buttonsxml"+":"+"paramters p_buttonsxml is null.");
		}
		

		// A missing id is split as empty, even when it was logged as empty above. It is a
		// comma-separated list, e.g. "sign_1,photo_2" gives two entries; an empty id yields one
		// empty entry.
		String id_array[]=(id==null?"":id).split(",");
		// Duplicates are not removed: "sign_1,photo_1" checks the p_1_ keys twice and logs each
		// missing one twice.
		for(int i=0;i<id_array.length;i++){
			
			String button_id=id_array[i];
			// Each entry needs an underscore; the part after the first one is the key suffix, so
			// "sign_1" checks "p_1_icn", "p_1_x" and so on. Without an underscore, the entry is
			// logged and skipped.
			String id_array_b[]=button_id.split("_");
			if(id_array_b.length<2){
				ILogger.getInstance().debug("id"+":"+"paramters id "+button_id+" has no suffix.");
				continue;
			}
			
			// The key is "p_", then the second piece, then the field name. Only that second piece
			// is used: "sign_1_a" splits into sign, 1 and a, so p_1_icn is checked and the
			// trailing "a" is ignored. The fields from icn through pageno are checked for every
			// entry that has a suffix.
			String p_icn=mycon.getAsString("p_"+id_array_b[1]+"_icn");
			if(StringUtils.isEmpty(p_icn)){
				// Per-entry messages append the suffix with no separator; a missing p_1_icn logs
				// "p_icn:paramters p_icn1 is null."
				ILogger.getInstance().debug("p_icn"+":"+"paramters p_icn"+id_array_b[1]+" is null.");
			}
			
			String p_itype=mycon.getAsString("p_"+id_array_b[1]+"_itype");
			if(StringUtils.isEmpty(p_itype)){
				ILogger.getInstance().debug("p_itype"+":"+"paramters p_itype"+id_array_b[1]+" is null.");
			}
			
			String p_mn=mycon.getAsString("p_"+id_array_b[1]+"_mn");
			if(StringUtils.isEmpty(p_mn)){				
				ILogger.getInstance().debug("p_mn"+":"+"paramters p_mn"+id_array_b[1]+" is null.");
			}
			
			String p_name=mycon.getAsString("p_"+id_array_b[1]+"_name");
			if(StringUtils.isEmpty(p_name)){
				ILogger.getInstance().debug("p_name"+":"+"paramters p_name"+id_array_b[1]+" is null.");
			}
			
			String p_birthday=mycon.getAsString("p_"+id_array_b[1]+"_birthday");
			if(StringUtils.isEmpty(p_birthday)){
				ILogger.getInstance().debug("p_birthday"+":"+"paramters p_birthday"+id_array_b[1]+" is null.");
			}
			
			String p_sexcode=mycon.getAsString("p_"+id_array_b[1]+"_sexcode");
			if(StringUtils.isEmpty(p_sexcode)){
				ILogger.getInstance().debug("p_sexcode"+":"+"paramters p_sexcode"+id_array_b[1]+" is null.");
			}	
			
			String p_enclosephoto=mycon.getAsString("p_"+id_array_b[1]+"_enclosephoto");
			if(StringUtils.isEmpty(p_enclosephoto)){
				ILogger.getInstance().debug("p_enclosephoto"+":"+"paramters p_enclosephoto"+id_array_b[1]+" is null.");
			}
			
			// Apart from being checked, this value selects the branch below.
			String p_takephoto=mycon.getAsString("p_"+id_array_b[1]+"_takephoto");
			if(StringUtils.isEmpty(p_takephoto)){
				ILogger.getInstance().debug("p_takephoto"+":"+"paramters p_takephoto"+id_array_b[1]+" is null.");
			}
			
			String p_sign=mycon.getAsString("p_"+id_array_b[1]+"_sign");
			if(StringUtils.isEmpty(p_sign)){
				ILogger.getInstance().debug("p_sign"+":"+"paramters p_sign"+id_array_b[1]+" is null.");
			}
			
			String p_mark=mycon.getAsString("p_"+id_array_b[1]+"_mark");
			if(StringUtils.isEmpty(p_mark)){
				ILogger.getInstance().debug("p_mark"+":"+"paramters p_mark"+id_array_b[1]+" is null.");
			}
			
			String p_isShow=mycon.getAsString("p_"+id_array_b[1]+"_isShow");
			if(StringUtils.isEmpty(p_isShow)){
				ILogger.getInstance().debug("p_isShow"+":"+"paramters p_isShow"+id_array_b[1]+" is null.");
			}
			
			String p_x=mycon.getAsString("p_"+id_array_b[1]+"_x");
			if(StringUtils.isEmpty(p_x)){
				ILogger.getInstance().debug("p_x"+":"+"paramters p_x"+id_array_b[1]+" is null.");
			}
			
			String p_y=mycon.getAsString("p_"+id_array_b[1]+"_y");
			if(StringUtils.isEmpty(p_y)){
				ILogger.getInstance().debug("p_y"+":"+"paramters p_y"+id_array_b[1]+" is null.");
			}
			
			String p_w=mycon.getAsString("p_"+id_array_b[1]+"_w");
			if(StringUtils.isEmpty(p_w)){
				ILogger.getInstance().debug("p_w"+":"+"paramters p_w"+id_array_b[1]+" is null.");
			}
			
			String p_h=mycon.getAsString("p_"+id_array_b[1]+"_h");
			if(StringUtils.isEmpty(p_h)){
				ILogger.getInstance().debug("p_h"+":"+"paramters p_h"+id_array_b[1]+" is null.");
			}
			
			String p_pageno=mycon.getAsString("p_"+id_array_b[1]+"_pageno");
			if(StringUtils.isEmpty(p_pageno)){
				ILogger.getInstance().debug("p_pageno"+":"+"paramters p_pageno"+id_array_b[1]+" is null.");
			}		
			
			// Only the exact lowercase string "true" selects the photo branch; null, "TRUE" or
			// "false" lead to the signature size checks instead. Calling equals on the constant
			// means a missing value does not throw here.
			if("true".equals(p_takephoto)){
				
				// Photo entries check count, id, display name, type, PDF placement and photo size
				// keys, and none of these are checked for signature entries.
				String p_number=mycon.getAsString("p_"+id_array_b[1]+"_number");
				if(StringUtils.isEmpty(p_number)){
					ILogger.getInstance().debug("p_number"+":"+"paramters p_number"+id_array_b[1]+" is null.");
				}
				
				String p_id=mycon.getAsString("p_"+id_array_b[1]+"_id");
				if(StringUtils.isEmpty(p_id)){
					ILogger.getInstance().debug("p_id"+":"+"paramters p_id"+id_array_b[1]+" is null.");
				}
				
				String p_displayName=mycon.getAsString("p_"+id_array_b[1]+"_displayName");
				if(StringUtils.isEmpty(p_displayName)){
					ILogger.getInstance().debug("p_displayName"+":"+"paramters p_displayName"+id_array_b[1]+" is null.");
				}
				
				String p_photoType=mycon.getAsString("p_"+id_array_b[1]+"_photoType");
				if(StringUtils.isEmpty(p_photoType)){
					ILogger.getInstance().debug("p_photoType"+":"+"paramters p_photoType"+id_array_b[1]+" is null.");
				}
				
				String p_pdf_w=mycon.getAsString("p_"+id_array_b[1]+"_pdf_w");
				if(StringUtils.isEmpty(p_pdf_w)){
					ILogger.getInstance().debug("p_pdf_w"+":"+"paramters p_pdf_w"+id_array_b[1]+" is null.");
				}
				
				String p_pdf_h=mycon.getAsString("p_"+id_array_b[1]+"_pdf_h");
				if(StringUtils.isEmpty(p_pdf_h)){
					ILogger.getInstance().debug("p_pdf_h"+":"+"paramters p_pdf_h"+id_array_b[1]+" is null.");
				}
				
				String p_pdf_padding=mycon.getAsString("p_"+id_array_b[1]+"_pdf_padding");
				if(StringUtils.isEmpty(p_pdf_padding)){
					ILogger.getInstance().debug("p_pdf_padding"+":"+"paramters p_pdf_padding"+id_array_b[1]+" is null.");
				}
				
				String p_pdf_magin=mycon.getAsString("p_"+id_array_b[1]+"_pdf_magin");
				if(StringUtils.isEmpty(p_pdf_magin)){
					ILogger.getInstance().debug("p_pdf_magin"+":"+"paramters p_pdf_magin"+id_array_b[1]+" is null.");
				}
				
				String p_photo_width=mycon.getAsString("p_"+id_array_b[1]+"_photo_width");
				if(StringUtils.isEmpty(p_photo_width)){
					ILogger.getInstance().debug("p_photo_width"+":"+"paramters p_photo_width"+id_array_b[1]+" is null.");
				}
				
				String p_photo_height=mycon.getAsString("p_"+id_array_b[1]+"_photo_height");
				if(StringUtils.isEmpty(p_photo_height)){
					ILogger.getInstance().debug("p_photo_height"+":"+"paramters p_photo_height"+id_array_b[1]+" is null.");
				}
				
				String p_photoScope_Height=mycon.getAsString("p_"+id_array_b[1]+"_photoScope_Height");
				if(StringUtils.isEmpty(p_photoScope_Height)){
					ILogger.getInstance().debug("p_photoScope_Height"+":"+"paramters p_photoScope_Height"+id_array_b[1]+" is null.");
				}
				
			}else{
				
				// Signature entries check only width and height, so the photo keys above go
				// unchecked for them.
				String p_sign_width=mycon.getAsString("p_"+id_array_b[1]+"_sign_width");
				if(StringUtils.isEmpty(p_sign_width)){
					ILogger.getInstance().debug("p_sign_width"+":"+"paramters p_sign_width"+id_array_b[1]+" is null.");
				}
				
				String p_sign_height=mycon.getAsString("p_"+id_array_b[1]+"_sign_height");
				if(StringUtils.isEmpty(p_sign_height)){
					ILogger.getInstance().debug("p_sign_height"+":"+"paramters p_sign_height"+id_array_b[1]+" is null.");
				}
				
			}

		}

	}
}
