/*
 * Classifies request URLs against modules built from menu URLs. getListModules maps each module
 * name (the text before the first '.' or '!') to a Module, flagged as having a component when any
 * of its menu URLs has a real name after '!'. checkRequest then accepts only URLs ending in ".do",
 * looks up their module name in that map and returns one of four int codes. The map must be built
 * first and passed in, and no other state is shared.
 */
package viettel.passport.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.apache.log4j.Logger;

public class AnalysisUrl {

	/**
	 * Return codes of checkRequest; NotActionDo means the URL is not a ".do" request at all.
	 */
	static final int NotAction = 0;
	static final int ActionNoComponent = 1;
	static final int ActionHaveComponent = 2;
	static final int NotActionDo = 3;
	/**
	 * String.matches tests the whole string, so "a!m2.do" matches but "x.do?q=1" does not.
	 */
	static final String Pattern="(.+?)\\.do";
	private static Logger logger = Logger.getLogger(VsaFilter.class);
    /**
     * Trims the input and collapses runs of spaces, then rebuilds it with a space after each word,
     * so "  a   b " becomes "a b ".
     */
    public static String nameOptimize(String st) {
        String str = "";
        st = st.trim();
        st = st.replaceAll(" +", " ");
        String[] arr = st.split(" ");
        for (int i = 0; i < arr.length; i++) {
            arr[i]=arr[i].substring(0, 1).concat(arr[i].substring(1))+" ";
            str += arr[i];
        }
        return str;
    }	
	//Lay ten module cua URL
	public static String getModuleName(String url) {
		String moduleName = "";
		int i = 0;
		// Requires a non-empty url; for example "a!m2.do" gives "a", and "/userUpload" has neither
		// '.' nor '!' so the length check ends the loop and the whole string is returned.
		while (url.charAt(i) != '.') {
			if (url.charAt(i) == '!') {
				break;
			}
			moduleName = moduleName + url.charAt(i);
			i++;
			if (i == url.length()) {
				break;
			}
		}
		return moduleName;

	}
	//Kiem tra xem Url cua module co chua component hay khong
	public static Boolean isHaveComponent(String url) {
		Boolean isHC = false;
		int i = 0;
		while(i < url.length()) {
			if (url.charAt(i) == '!' ) {
				// Only the first '!' is examined, and at least two characters must follow it:
				// "a!m2.do" is true, while "a!.do" and "b!  .do" are false.
				if(i < url.length() - 2) {
					char nextChar = url.charAt(i+1);
					if (nextChar != ' ' && nextChar != '.'){
						isHC = true;
					}
				}
				break;
			}
			i++;
		}
		return isHC;
    }
	//lay ra 1 danh sach Module tu danh sach Url cua menu
    public static HashMap<String, Module> getListModules(HashSet<String> allMenuUrl) {
    	if(allMenuUrl == null || allMenuUrl.isEmpty()) return null;
    	HashMap<String, Module> result = new HashMap<String, Module>();
    	for(String menuUrl: allMenuUrl) {
    		if(menuUrl == null || "".equals(menuUrl)) {
    			continue;
    		}
			String name = getModuleName(menuUrl);
			// Bare slash or backslash names are not treated as modules.
			if("".equals(name) || "\\".equals(name) || "/".equals(name)) continue;
			Boolean isHaveComponent = isHaveComponent(menuUrl);
			
			if(result.containsKey(name) == false) {
    			Module module = new Module();
    			module.setName(name);
    			module.setHaveComponent(isHaveComponent);
    			result.put(name, module);
    		} else {
    			//neu da co trong danh sach -> kiem tra xem phuong Url mon chtuc nang nay da co isHaveComponent hay chua?
    			if(isHaveComponent) {
    				Module module = result.get(name);
    				module.setHaveComponent(true);
    			}
    		}
    	}
    	
    	return result;
    }
    //check Request xem No nam trong phan nao so voi Danh sach Module
    public static int checkRequest(String urlRequest, HashMap<String, Module> listModules){
    	logger.debug("check Request: "+urlRequest);
    	if(urlRequest == null || "".equals(urlRequest)) {
    		logger.debug("check Request: return NotActionDo ");
    		return NotActionDo;
    	}
    	if(!urlRequest.matches(Pattern)){
    		logger.debug("check Request: return NotActionDo ");
    		return NotActionDo;
    	}
    	if(listModules == null || listModules.isEmpty()) {
    		logger.debug("check Request: return NotDefineAction because listModules.isEmpty ");
    		return NotAction;
    	}
    	String name = getModuleName(urlRequest);
    	// Any request whose module was not in the menu is reported as NotAction.
    	if(listModules.containsKey(name) == false){
    		logger.debug("check Request: return NotDefineAction because !listModules.containsKey(name) ");
    		return NotAction;
    	}
    	Module module = listModules.get(name);
    	if(module.getHaveComponent()) {
    		logger.debug("check Request: return ActionHaveComponent because module.getHaveComponent() ");
    		return ActionHaveComponent;
    	} else {
    		logger.debug("check Request: return ActionNoComponent because !module.getHaveComponent() ");
    		return ActionNoComponent;
    	}
    }
        
  
    /**
     * With these menus, "a" and "c" have components while "b" and "/userUpload" do not, and the
     * null entry is skipped; the sample request has a query string after ".do", so it returns
     * NotActionDo (3).
     */
    public static void main(String []args) {
    	HashSet<String> allMenu = new HashSet<String>();
    	allMenu.add("a!.do");
    	allMenu.add("a!m2.do");
    	allMenu.add("a!m3.do");
    	allMenu.add("a!m4.do");
    	allMenu.add("b!  .do");
    	allMenu.add("c!m1.do");
    	allMenu.add("/userUpload");
    	allMenu.add(null);
    	HashMap<String, Module> listModules = getListModules(allMenu);
		
		for (Map.Entry<String, Module> entry : listModules.entrySet())
		{
			Module module = entry.getValue();
		    System.out.println("Key : " + entry.getKey() + " Value :  Name = "+module.getName() +"; isHaveComponent: "+ module.getHaveComponent());
		}
        String request = "/userUpload!.do?df?sngfg";
        System.out.println("request: "+ request);
        int status = checkRequest(request, listModules);
        
        System.out.println("status"+status);
        request = "acd!sdf.do";
        System.out.println("ket qua"+request.matches(Pattern));
    }
    
}
