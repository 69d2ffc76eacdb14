/*
 * Holds the SQLite database name, a schema version number and one CREATE TABLE statement per
 * table, all as plain strings for other code to execute. No statement uses IF NOT EXISTS, so
 * running one against a database that already has that table raises an SQL error; each must run
 * only once per database file.
 */
package com.acme.thatsmenfp.Constants;

public interface IDatabase {
    public String DATABASE_NAME = "ThatsMeDbCommunityNFP";
    /**
     * If this is handed to Android's SQLiteOpenHelper, raising it on an installed app runs
     * onUpgrade instead of onCreate, so tables or columns added here would need matching upgrade
     * steps.
     */
    public int DATABASE_VERSION = 2;
    /**
     * AUTOINCREMENT, here and in the other tables that use it, makes SQLite hand out ever-growing
     * ids that are never reused after deletes, tracked in the sqlite_sequence table. Every table
     * declared from here down to the professional section carries a LoggedUserID TEXT column, so
     * rows can be told apart per user.
     */
    public String CREATE_TABLE_Notifications = "create table Notifications(NotificationID INTEGER PRIMARY KEY AUTOINCREMENT,Notification TEXT,NotificationDate  TEXT,NotificationIsCheck INTEGER,LoggedUserID TEXT)";
    public String CREATE_TABLE_SyncTable = "create table SyncTable(SyncID INTEGER PRIMARY KEY AUTOINCREMENT,sync_module TEXT,sync_modified TEXT,LoggedUserID TEXT )";
    /**
     * MarkerID is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases SQLite's rowid: an
     * insert may supply its own id, and an insert that reuses an existing id fails with a
     * constraint error unless it asks to replace.
     */
    public String CREATE_TABLE_Markers = "create table Marker(MarkerID INTEGER PRIMARY KEY ,Marker_LangID TEXT,MarkerName TEXT,Marker_icon TEXT,sequence TEXT,intro_img TEXT,LoggedUserID TEXT)";
    public String CREATE_TABLE_Events = "create table Events(ID INTEGER PRIMARY KEY AUTOINCREMENT,title TEXT,description TEXT,date TEXT,is_notified TEXT,LoggedUserID TEXT)";
    /**
     * LangID likewise aliases the rowid, so language ids come from the inserted data when given.
     */
    public String CREATE_TABLE_Language = "create table language(LangID INTEGER PRIMARY KEY,Language TEXT,LoggedUserID TEXT)";
    public String CREATE_TABLE_Marker_screenImage = "create table Marker_screenImage(MarkerScreenID INTEGER PRIMARY KEY AUTOINCREMENT,MarkerScreen_markerId TEXT,MarkerScreen_Image  TEXT,IS_SET INTEGER,Marker_IconImage TEXT,LoggedUserID TEXT)";
    /**
     * Marker_IntroImages has no primary key, so several images can share one MarkerIntroID and
     * repeating an insert adds a duplicate row.
     */
    public String CREATE_TABLE_Marker_IntroImages = "create table Marker_IntroImages(MarkerIntroID INTEGER  ,MarkerIntroImage TEXT,LoggedUserID TEXT)";
    public String CREATE_TABLE_Audit="create table Audit(Audit_ID INTEGER PRIMARY KEY AUTOINCREMENT,audit_lang_id TEXT,audit_marker_id  TEXT,shortcode TEXT,audit_visitdate TEXT,IS_SYNC INTEGER,LoggedUserID TEXT)";
    /**
     * ansMarkerID is TEXT while Question.MarkerID is INTEGER, so the same marker value gets
     * different type affinity in the two tables.
     */
    public String CREATE_TABLE_Answer = "create table Answer(AnsID INTEGER PRIMARY KEY AUTOINCREMENT,QuestionID INTEGER,ans_QdID TEXT,Answer TEXT,isStar INTEGER,EditTextID INTEGER,LoggedUserID TEXT,RefUserID TEXT," +
            "ansMarkerID TEXT)";
    /**
     * Question has no primary key, so one QuestionID can appear in several rows, for example once
     * per LangID; a lookup by QuestionID alone may return more than one row.
     */
    public String CREATE_TABLE_Question = "create table Question(QuestionID INTEGER,QdID TEXT,SequenceID INTEGER,SequenceType TEXT,QuestionType TEXT,MarkerID INTEGER,isImpMarked INTEGER,Question TEXT,LangID INTEGER,HasSubQuestion INTEGER," +
            "UserID INTEGER,parentID INTEGER,LoggedUserID TEXT)";
    public String CREATE_TABLE_RefQuestion = "create table Ref_Questions(Ref_QuestionID INTEGER,Ref_SequenceID INTEGER,Ref_SequenceType TEXT,Ref_QuestionType TEXT,Ref_MarkerID INTEGER,Ref_isImpMarked INTEGER,Ref_Question TEXT," +
            "Ref_LangID INTEGER,LoggedUserID TEXT)";
    /**
     * QuestionID is TEXT here but INTEGER in Question; when the two columns are compared in SQL,
     * SQLite applies numeric affinity to the TEXT side, so a stored "12" still matches 12.
     */
    public String CREATE_TABLE_Options = "create table Options(OptionsID INTEGER PRIMARY KEY ,Option TEXT,QuestionID  TEXT,LoggedUserID TEXT)";
    public String CREATE_TABLE_Aboutme = "create table Aboutme(ID INTEGER PRIMARY KEY AUTOINCREMENT,first_name INTEGER,last_name TEXT,display_name TEXT,dob TEXT," +
            "bio TEXT,photo TEXT,LoggedUserID TEXT)";

    public String CREATE_TABLE_MyDiary = "create table MyDiary(diary_ID INTEGER PRIMARY KEY AUTOINCREMENT,diary_content TEXT,diary_date TEXT,LoggedUserID TEXT )";
    /**
     * is_sync is TEXT here whereas Audit keeps IS_SYNC as INTEGER, so a value written to this flag
     * is stored as text.
     */
    public String CREATE_TABLE_Photos = "create table Photos(ID INTEGER PRIMARY KEY AUTOINCREMENT,photo TEXT,caption TEXT,description TEXT,marker_id TEXT,date_time TEXT,is_sync TEXT,LoggedUserID TEXT)";
    public String CREATE_TABLE_AnswerActions = "create table AnswerActions(ID INTEGER PRIMARY KEY AUTOINCREMENT,AnsID INTEGER,Action TEXT,Date TEXT,EditTextID INTEGER," +
            "IsCompleted INETGER,MarkerID INTEGER,LoggedUserID TEXT)";
    public String CREATE_TABLE_News = "create table News(NewsID INTEGER PRIMARY KEY AUTOINCREMENT,NewsTitle TEXT,NewsImg TEXT,LoggedUserID TEXT )";
    /**
     * Nothing makes QuestionID unique, so marking the same question answered twice adds a second
     * row rather than updating the first.
     */
    public String CREATE_TABLE_QuestionAnswered = "create table QuestionAnswered(ID INTEGER PRIMARY KEY AUTOINCREMENT,QuestionID TEXT,Is_Answered INTEGER,LoggedUserID TEXT)";




    // Q & Professional Question Tables
    public String CREATE_TABLE_Professionals = "create table Professionals(professionalsID INTEGER PRIMARY KEY AUTOINCREMENT ," +
            "ProfessionalsName TEXT,professionalsDegree TEXT,professionalsBIO TEXT,ProfessionalsSubCat TEXT,professionalPhoto INTEGER,designation TEXT)";
    /**
     * The professional and quick-solution tables, from the Professionals table down to the forum
     * section, have no LoggedUserID column, unlike the tables above and the forum tables.
     */
    public String CREATE_TABLE_ProfessionalSubCategory = "create table ProfessionalSubCategory(professionalSubCategoryID INTEGER PRIMARY KEY AUTOINCREMENT ," +
            "proffID TEXT,professionalSubCategoryName TEXT,professionalSubCategoryPhoto INTEGER)";
    public String CREATE_TABLE_ProfessionalCategory = "create table ProfessionalCategory(professionalCategoryID INTEGER PRIMARY KEY AUTOINCREMENT ," +
            "professionalCategoryName TEXT,professionalCategoryPhoto INTEGER)";
    public String CREATE_TABLE_ProfessionalQuestion = "create table ProfessionalQuestion(PQuestionID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "PQuestionText TEXT,PAddedByUser TEXT,PQuestionDate TEXT,PQuestionTime TEXT,Pkeywords TEXT,PqsFile TEXT,PqssubCatID TEXT,PqsDescription TEXT,ProfessionalID TEXT,isPQVisited TEXT)";


    /**
     * isQSVisited, like isPQVisited in ProfessionalQuestion, is a TEXT column, so any flag value
     * written to it is kept as text rather than as an integer.
     */
    public String CREATE_TABLE_QuickSolutionQuestion = "create table QuickSolutionQuestion(QuickSolutionQuestionID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "QuickSolutionQuestionText TEXT,AddedByUser TEXT,QuickSolutionQuestionDate TEXT,QuickSolutionQuestionTime TEXT,keywords TEXT," +
            "qsFile TEXT,qsCatID TEXT,qsDescription TEXT,isQSVisited TEXT)";
    public String CREATE_TABLE_QuickSolutionUser = "create table QuickSolutionUser(qsUserID INTEGER PRIMARY KEY AUTOINCREMENT ," +
            "qsUserName TEXT,qsUserPhoto INTEGER)";


    /**
     * This table has no key or unique constraint, so the same answer and user pair can be stored
     * more than once.
     */
    public String CREATE_TABLE_QuickSolutionQuestionAnswerLike = "create table QuickSolutionQuestionAnswerLike(qsLikeQuestionAnswerID INTEGER ,qsLikeUserID TEXT)";

    public String CREATE_TABLE_QuickSolutionQuestionAnswer = "create table QuickSolutionQuestionAnswer(qsQuestionAnswerID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "qsQuestionID TEXT,qsAnswer TEXT,qsAnswerUserID TEXT,qsAnswerGivenDate TEXT)";

    public String CREATE_TABLE_QuickAnswerComment = "create table QuickAnswerComment(QuickAnswerCommentID INTEGER PRIMARY KEY AUTOINCREMENT ," +
            "quickAnswerCommentText TEXT,quickAnswerCommentAnswerID TEXT,quickAnswerCommentUserID TEXT,quickAnswerCommentDate TEXT,quickAnswerCommentTime TEXT)";


    /**
     * Forum_Question's ID aliases the rowid without AUTOINCREMENT, so the inserting code can
     * supply the ids.
     */
    public String CREATE_TABLE_Forum_Question = "create table Forum_Question(ID INTEGER PRIMARY KEY ,question TEXT,keywords TEXT,description TEXT," +
            "date TEXT,LoggedUserID TEXT)";
    /**
     * The table this creates is named Forum_Question_Reply, not Forum_Question_Comment, and SQL
     * queries have to use that table name; forum_questionID holds a Forum_Question ID as TEXT.
     */
    public String CREATE_TABLE_Forum_Question_Comment = "create table Forum_Question_Reply(ID INTEGER PRIMARY KEY AUTOINCREMENT,forum_questionID TEXT," +
            "Comment TEXT,date TEXT,LoggedUserID TEXT)";

    public String CREATE_TABLE_Forum_Question_CommentReply = "create table Forum_Question_CommentReply(ID INTEGER PRIMARY KEY AUTOINCREMENT,commentID TEXT,reply TEXT," +
            "date TEXT,LoggedUserID TEXT)";
}
