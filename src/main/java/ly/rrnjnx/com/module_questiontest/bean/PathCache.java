/*
 * Keeps an undo/redo history of CustomPath drawings in two bounded SizedStacks. save pushes onto
 * the save stack and empties the delete stack, popSaves moves the top saved path onto the delete
 * stack, and popDelete moves it back. A StateChangeListener is told when each stack switches
 * state, where true means disabled. A third stack records saved paths up to 100 entries.
 */
package ly.rrnjnx.com.module_questiontest.bean;

public class PathCache {

    /**
     * allCache is pushed on every save, including redone paths, and clearAll leaves it untouched.
     */
    private SizedStack<CustomPath> saveCache , deleteCache ,allCache;
    private StateChangeListener mListener;

    public interface StateChangeListener{

        void onDeleteCacheStateChanged(boolean disabled);

        void onSaveCacheStateChanged(boolean disabled);

    }

    public void setStateChangeListener(StateChangeListener l){
        mListener = l;
    }

    public PathCache(int saveSize , int deleteSize){
        saveCache = new SizedStack<>(saveSize);
        deleteCache = new SizedStack<>(deleteSize);
        allCache = new SizedStack<>(100);
    }

    public PathCache(int sizeLimit){
        saveCache = new SizedStack<>(sizeLimit);
        deleteCache = new SizedStack<>(sizeLimit);
        allCache = new SizedStack<>(100);
    }

    public CustomPath save(CustomPath p){
        return save(p , true);
    }

    /**
     * newStart is true for a fresh path from save(p) and false when popDelete re-saves a redone
     * path; only a fresh path clears the delete stack.
     */
    private CustomPath save(CustomPath p , boolean newStart){
        if(newStart){
            deleteCache.clear();
            if(mListener != null){
                mListener.onDeleteCacheStateChanged(true);
            }
        }

        // The save state is reported enabled when the stack holds exactly one path before this
        // push, or when a redone path goes onto an empty stack; e.g. saving A then B notifies
        // enabled on B.
        if(saveCache.getSize() != 1 && (newStart || ! saveCache.isEmpty())){
            if(newStart && mListener != null){
                mListener.onDeleteCacheStateChanged(true);
            }
        }
        else if(mListener != null){
            mListener.onSaveCacheStateChanged(false);
        }

        allCache.push(p);
        // Returns the path evicted from the bottom when the save stack is at its limit, otherwise
        // null.
        return saveCache.push(p);

    }


    public CustomPath popSaves(){
        if(saveCache.isEmpty()){
            return null;
        }
        CustomPath result = saveCache.pop();
        // The save state is reported disabled once one or no path remains, matching the rule that
        // enables it in save.
        if(saveCache.isEmpty() || saveCache.getSize() == 1){
            if(mListener != null){
                mListener.onSaveCacheStateChanged(true);
            }
        }
        if(result != null){
            pushToDeleteCache(result);
        }
        // Returns a new CustomPath built from the popped one, while the popped object itself goes
        // onto the delete stack.
        return new CustomPath(result);
    }


    public CustomPath popDelete(){
        if(deleteCache.isEmpty()){
            return null;
        }

        CustomPath result = deleteCache.pop();
        if(deleteCache.isEmpty()){
            if(mListener != null){
                mListener.onDeleteCacheStateChanged(true);
            }
        }
        // Re-saving with newStart false keeps the rest of the delete stack, so further redos stay
        // possible.
        save(result , false);
        return new CustomPath(result);
    }

    public CustomPath getSaveTop(){
        if(saveCache.isEmpty()){
            return null;
        }
        return new CustomPath(saveCache.getTop());
    }

    public CustomPath getDeleteTop(){
        if(deleteCache.isEmpty()){
            return null;
        }
        return new CustomPath(deleteCache.getTop());
    }

    private CustomPath pushToDeleteCache(CustomPath p){
        if(deleteCache.isEmpty()){
            if(mListener != null){
                mListener.onDeleteCacheStateChanged(false);
            }
        }
        return deleteCache.push(p);
    }

    /**
     * Notifies only for stacks that were non-empty, then empties both.
     */
    public void clearAll(){
        if(! deleteCache.isEmpty()){
            if(mListener != null){
                mListener.onDeleteCacheStateChanged(true);
            }
        }
        if(! saveCache.isEmpty()){
            if(mListener != null){
                mListener.onSaveCacheStateChanged(true);
            }
        }
        deleteCache.clear();
        saveCache.clear();
    }


}
